/*
 * Registers one listener with the room chat component at construction and removes it in destroy,
 * so destroy must be called to stop updates. The listener only forwards to the current view and
 * stores nothing, so messages that arrive with no view attached are lost.
 */
package com.zaltenex.edu.module.danmaku.view;

import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.chat.RoomChatListener;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.im.message.Message;

import java.util.List;

/**
 * Landscape chat over the class: the room messages the room chat component reports from the time
 * the view is attached, with their status and recall changes.
 */
public class DanmakuPresenter extends ViewPresenter<DanmakuContract.View> implements DanmakuContract.Presenter {

    private final RoomChatComponent roomChatComponent;

    /**
     * Kept in a field so removeListener in destroy gets the same instance addListener was given.
     */
    private final RoomChatListener listener = new RoomChatListener() {
        @Override
        public void onNewMessages(List<Message> messages) {
            if (view != null) {
                view.addNewMessages(messages);
            }
        }

        @Override
        public void onMessageStatusChange(Message message) {
            if (view != null) {
                view.updateMessageStatus(message);
            }
        }

        @Override
        public void onMessageRecallChange(Message message) {
            if (view != null) {
                view.updateMessageRecall(message);
            }
        }
    };

    public DanmakuPresenter(RoomChatComponent roomChatComponent) {
        this.roomChatComponent = roomChatComponent;
        roomChatComponent.addListener(listener);
    }

    @Override
    public void destroy() {
        super.destroy();
        roomChatComponent.removeListener(listener);
    }
}
