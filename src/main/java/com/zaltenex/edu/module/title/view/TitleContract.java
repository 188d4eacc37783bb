/*
 * Contract for the landscape title bar. The presenter pushes each piece of state through its own
 * update method, and the view reads the course name, the online count and the camera and mic
 * components back from the presenter when it needs them.
 */
package com.zaltenex.edu.module.title.view;

import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

import java.util.List;

public interface TitleContract {

    interface View extends IView<Presenter> {
        /**
         * The course name or the online count changed: the view reads both from the presenter.
         */
        void updateTitle();

        /**
         * The ordinal picks the label from lc_signal_levels.
         */
        void updateSignal(SignalLevel signalLevel);

        /**
         * Whether the bullet-comment feature is on.
         */
        void updateDanmake(boolean open);

        /**
         * Only whether the list is empty matters: an empty list hides the notice entry.
         */
        void updateAllNotices(List<String> notices);

        /**
         * The last item in the list is the one shown beside the notice label.
         */
        void updateNotifyNotices(List<String> notices);

        void updateCart(boolean visible);

        void updateCoupon(boolean visible);

        void updateCourseware(boolean visible);

        /**
         * One way only; the contract has no call to show sharing again.
         */
        void disableShare();
    }

    interface Presenter extends IPresenter<View> {
        String getCourseName();

        int getOnlineCount();

        /**
         * The view reads this on every camera tap to check whether switching is allowed.
         */
        CameraComponent getCameraComponent();

        MicComponent getMicComponent();
    }
}
