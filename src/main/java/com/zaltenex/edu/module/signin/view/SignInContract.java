/*
 * Contract for a time-boxed sign-in prompt: the presenter opens it with a time range, receives the
 * user's sign-in or dismissal, and reports the result back.
 */
package com.zaltenex.edu.module.signin.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface SignInContract {

    interface View extends IView<Presenter> {
        /**
         * Shows the prompt for a sign-in open from startMs to endMs (epoch milliseconds).
         */
        void show(long startMs, long endMs);

        /**
         * Outcome of the request started by Presenter.signIn; true means the user is signed in.
         */
        void onSignInResp(boolean success);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The prompt was dismissed without signing in.
         */
        void disable();

        /**
         * Starts a sign-in for the open prompt; the view waits for onSignInResp to learn the
         * result.
         */
        void signIn();
    }
}
