/*
 * MVP contract for the camera offer: the presenter shows or hides the view, and the view's button
 * calls openCamera back on it.
 */
package com.zaltenex.edu.module.camcontrol.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface CameraControlContract {

    interface View extends IView<Presenter> {
        void showView();

        void hideView();
    }

    interface Presenter extends IPresenter<View> {
        void openCamera();
    }
}
