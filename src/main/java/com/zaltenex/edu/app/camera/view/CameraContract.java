/*
 * MVP pair for a camera app. The presenter decides which uid is shown and drives the view through
 * showVideo and hideVideo.
 */
package com.zaltenex.edu.app.camera.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface CameraContract {

    interface View extends IView<Presenter> {
        void showVideo(long uid);

        void hideVideo();
    }

    interface Presenter extends IPresenter<View> {
    }
}
