/*
 * MVP contract for the portrait discuss page: the presenter replaces or appends the shown messages
 * and sets the own uid, the draft, visibility and the teacher-only flag; the filter choice comes
 * in through the presenter's setOnlyTeacher.
 */
package com.zaltenex.edu.module.discuss.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.im.message.Message;

import java.util.List;

public interface DiscussContract {

    interface View extends IView<Presenter> {
        void showView();

        void hideView();

        void removeAllMessages();

        void setMyUid(long uid);

        void addNewMessages(List<Message> messages);

        void setInputMessage(String msg);

        void updateMessageStatus(Message message);

        void updateMessageRecall(Message message);

        void setOnlyTeacher(boolean onlyTeacher);
    }

    interface Presenter extends IPresenter<View> {
        void setOnlyTeacher(boolean onlyTeacher);
    }
}
