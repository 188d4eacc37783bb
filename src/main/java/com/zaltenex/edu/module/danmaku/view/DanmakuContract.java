/*
 * MVP contract for the landscape danmaku list: the presenter pushes new messages and status or
 * recall updates to the view; the presenter interface adds nothing.
 */
package com.zaltenex.edu.module.danmaku.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.im.message.Message;

import java.util.List;

public interface DanmakuContract {

    interface View extends IView<Presenter> {
        void addNewMessages(List<Message> messages);

        void updateMessageStatus(Message message);

        void updateMessageRecall(Message message);
    }

    interface Presenter extends IPresenter<View> {
    }
}
