package com.zaltenex.edu.app.camera.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface CameraContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void showVideo(long uid);

        void hideVideo();
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
