package com.zaltenex.edu.app.whiteboard;

import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.whiteboard.WhiteboardService;

public interface WhiteboardContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void beginApp();

        void endApp();

        void showLoading();

        void hideLoading();

        void showLoginFail();

        AppSlot getAppSlot();
    }

    interface Presenter extends IPresenter {
        void attachView(View view);

        WhiteboardService getWhiteboardService();

        void loginWhiteboardService();
    }
}
