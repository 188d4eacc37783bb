/*
 * Listens to the room chat from construction until destroy and stores every new message, whether
 * or not a view is attached. A view gets filtered copies: each new batch as it arrives, or the
 * whole history on attach and on a filter change, after the view is cleared. The draft for the
 * Discuss page comes from OnPortraitTextInputEvent, and visibility follows the current portrait
 * page.
 */
package com.zaltenex.edu.module.discuss.view;

import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.chat.RoomChatListener;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.OnPortraitPageChangedEvent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.im.message.Message;
import com.zaltenex.im.user.RoleType;

import java.util.ArrayList;
import java.util.List;

/**
 * The room chat of the portrait discuss page. It keeps the class's messages, so a new view and a
 * change of the teacher-only filter show them all again, and sends the input's text through the
 * room chat.
 */
public class DiscussPresenter extends ViewPresenter<DiscussContract.View> implements DiscussContract.Presenter {

    private EduLauncher launcher;
    private RoomChatComponent roomChatComponent;
    private ViewStateComponent viewStateComponent;
    private RoomChatListener roomChatListener;

    /**
     * Unfiltered history in arrival order; the filter is applied on each read, so switching
     * onlyTeacher off brings hidden messages back.
     */
    private final List<Message> messages = new ArrayList<>();
    private boolean onlyTeacher;
    private String draft = "";

    public DiscussPresenter(EduLauncher launcher, RoomChatComponent roomChatComponent,
                            ViewStateComponent viewStateComponent) {
        this.launcher = launcher;
        this.roomChatComponent = roomChatComponent;
        this.viewStateComponent = viewStateComponent;
        roomChatListener = new RoomChatListener() {
            @Override
            public void onNewMessages(List<Message> newMessages) {
                // Stored before the view check, so batches that arrive with no view still appear
                // when the next view attaches.
                messages.addAll(newMessages);
                if (view != null) {
                    // Only the new batch is appended, filtered by the current setting, rather than
                    // redrawing the history.
                    view.addNewMessages(filter(newMessages));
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
        roomChatComponent.addListener(roomChatListener);
    }

    @Override
    public void attachView(DiscussContract.View view) {
        this.view = view;
        view.setMyUid(launcher.getUid());
        // Clearing first keeps a reattached view from listing messages twice.
        view.removeAllMessages();
        view.addNewMessages(filter(messages));
        view.setOnlyTeacher(onlyTeacher);
        view.setInputMessage(draft);
        updateVisibility(viewStateComponent.getPortraitPage());
    }

    @Override
    public void destroy() {
        super.destroy();
        roomChatComponent.removeListener(roomChatListener);
    }

    @Override
    public void setOnlyTeacher(boolean onlyTeacher) {
        // An unchanged value returns early, so the view is not cleared and refilled for nothing.
        if (this.onlyTeacher == onlyTeacher) {
            return;
        }
        this.onlyTeacher = onlyTeacher;
        if (view != null) {
            view.removeAllMessages();
            view.addNewMessages(filter(messages));
            view.setOnlyTeacher(onlyTeacher);
        }
    }

    /**
     * A sent text clears the draft; one the room chat refused stays as the draft.
     */
    public void onEventMainThread(OnPortraitTextInputEvent event) {
        if (event.getPage() != PortraitPage.Discuss) {
            return;
        }
        draft = event.getText();
        // The && keeps sendMessage from running unless isSend is true; an event that is not a send
        // only stores its text, e.g. "hi" with isSend false leaves the draft "hi".
        if (event.isSend() && roomChatComponent.sendMessage(event.getText())) {
            draft = "";
        }
        if (view != null) {
            view.setInputMessage(draft);
        }
    }

    public void onEventMainThread(OnPortraitPageChangedEvent event) {
        updateVisibility(event.getPage());
    }

    private void updateVisibility(PortraitPage page) {
        if (view != null) {
            if (page == PortraitPage.Discuss) {
                view.showView();
            } else {
                view.hideView();
            }
        }
    }

    private List<Message> filter(List<Message> list) {
        // Always returns a new list, even unfiltered, so the view never gets the messages field
        // itself.
        if (!onlyTeacher) {
            return new ArrayList<>(list);
        }
        List<Message> result = new ArrayList<>();
        for (Message message : list) {
            // Only messages whose sender role is TEACHER pass: a history of student, teacher,
            // student yields just the teacher's message.
            if (message.getSenderRole() == RoleType.TEACHER) {
                result.add(message);
            }
        }
        return result;
    }
}
