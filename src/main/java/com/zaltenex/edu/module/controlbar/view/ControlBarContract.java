/*
 * MVP contract for the control bar: the presenter sets its visibility, and the view forwards mic
 * and camera taps.
 */
package com.zaltenex.edu.module.controlbar.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ControlBarContract {

    interface View extends IView<Presenter> {
        void setShown(boolean shown);
    }

    interface Presenter extends IPresenter<View> {
        void switchMic();

        void switchCamera();
    }
}
