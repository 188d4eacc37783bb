/*
 * Contract for the settings panel. The presenter pushes into the view the video quality, the
 * camera lens, and one of four states for each of camera and mic: open, closed, no app permission
 * or no teacher permission. It also asks the view to show itself.
 */
package com.zaltenex.edu.module.setting.view;

import com.zaltenex.edu.component.camera.model.CameraType;
import com.zaltenex.edu.component.videoquality.model.VideoQuality;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface SettingContract {

    interface View extends IView<Presenter> {
        void showView();

        void setVideoQuality(VideoQuality quality);

        void setCamOpen();

        void setCamClose();

        void setCamNoAppPermission();

        void setCamNoTeacherPermission();

        void setMicOpen();

        void setMicClose();

        void setMicNoAppPermission();

        void setMicNoTeacherPermission();

        void setCameraType(CameraType cameraType);
    }

    interface Presenter extends IPresenter<View> {
    }
}
