/*
 * MVP contract for failure prompts: the view has one call per kind of failure (retry, fatal
 * failure, re-entry, message resend, lost network), and the presenter side adds nothing.
 */
package com.zaltenex.edu.module.failhandle.view;

import com.zaltenex.edu.component.message.message.CheckReSendMessageEvent;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface FailHandleContract {

    interface View extends IView<Presenter> {
        /**
         * which: 1 retries the classroom suite login, 2 the interactive login (RetryClassEvent).
         */
        void showMessageRetry(String msg, int which);

        /**
         * retry decides whether a second button that re-enters the class is offered next to
         * quitting.
         */
        void showMessageFail(String msg, boolean retry);

        void showMessageReenter(String msg);

        void showReSendMessage(CheckReSendMessageEvent event);

        void onNetworkDisconnected();
    }

    interface Presenter extends IPresenter<View> {
    }
}
