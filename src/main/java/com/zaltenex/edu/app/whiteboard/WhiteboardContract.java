/*
 * The MVP contract of the whiteboard area: the view shows or hides the area and its loading and
 * login failure notes and reports its AppSlot; the presenter gives the whiteboard service and
 * retries its login.
 */
package com.zaltenex.edu.app.whiteboard;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.whiteboard.WhiteboardService;

public interface WhiteboardContract {

    interface View extends IView<Presenter> {
        void beginApp();

        void endApp();

        void showLoading();

        void hideLoading();

        void showLoginFail();

        AppSlot getAppSlot();
    }

    interface Presenter extends IPresenter<View> {
        WhiteboardService getWhiteboardService();

        void loginWhiteboardService();
    }
}
