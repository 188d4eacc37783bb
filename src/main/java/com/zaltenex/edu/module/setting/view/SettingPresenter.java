/*
 * Keeps a settings view in step with camera, microphone and video-quality state. A
 * ShowSettingEvent shows the view and pushes the current quality, camera state, microphone state
 * and camera type. Later camera, microphone and quality events refresh only the part they concern.
 * Every push is skipped while no view is attached, so those events are dropped rather than queued,
 * and the next ShowSettingEvent rebuilds the full state.
 */
package com.zaltenex.edu.module.setting.view;

import android.Manifest;
import android.content.Context;

import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.videoquality.QualityComponent;
import com.zaltenex.edu.module.camcontrol.message.OnCameraStateChangedEvent;
import com.zaltenex.edu.module.miccontrol.message.OnMicStateChangedEvent;
import com.zaltenex.edu.module.setting.message.ShowSettingEvent;
import com.zaltenex.edu.module.videoquality.message.OnVideoQualityChangeEvent;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;
import com.zaltenex.ghost.utils.PermissionUtils;
import com.zaltenex.liveclass.SuiteService;

public class SettingPresenter extends EventPresenter
        implements SettingContract.Presenter {

    private Context context;
    private CameraComponent cameraComponent;
    private MicComponent micComponent;
    private QualityComponent qualityComponent;
    private SuiteService suiteService;

    /**
     * Set by attachView and cleared by detachView; each update method checks it for null before
     * use.
     */
    protected SettingContract.View view;

    public SettingPresenter(Context context, CameraComponent cameraComponent, MicComponent micComponent,
                            QualityComponent qualityComponent, SuiteService suiteService) {
        this.context = context;
        this.cameraComponent = cameraComponent;
        this.micComponent = micComponent;
        this.qualityComponent = qualityComponent;
        this.suiteService = suiteService;
    }

    @Override
    public void attachView(SettingContract.View viewer) {
        this.view = viewer;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();
    }

    /**
     * The checks run in a fixed order: the teacher-side allowance from getCanOpenCamera wins over
     * the app's CAMERA permission, which wins over open or closed. For example, with the allowance
     * granted but the permission denied, the view gets setCamNoAppPermission whether or not the
     * camera is open. addTlight is called only when both checks pass, with 13 and the open flag.
     */
    private void updateCameraState() {
        if (view != null) {
            if (cameraComponent.getCanOpenCamera()) {
                if (PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
                    if (cameraComponent.isCameraOpen()) {
                        view.setCamOpen();
                        suiteService.addTlight(13, true);
                    } else {
                        view.setCamClose();
                        suiteService.addTlight(13, false);
                    }
                } else {// no permission in app
                    view.setCamNoAppPermission();
                }
            } else {// no permission in teacher
                view.setCamNoTeacherPermission();
            }
        }
    }

    /**
     * Same order as updateCameraState: isSpeakable first, then the RECORD_AUDIO permission, then
     * open or closed. addTlight gets 11 and the open flag only when both checks pass.
     */
    private void updateMicState() {
        if (view != null) {
            if (micComponent.isSpeakable()) {
                if (PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
                    if (micComponent.isMicOpen()) {
                        view.setMicOpen();
                        suiteService.addTlight(11, true);
                    } else {
                        view.setMicClose();
                        suiteService.addTlight(11, false);
                    }
                } else {// no permission in app
                    view.setMicNoAppPermission();
                }
            } else {// no permission in teacher
                view.setMicNoTeacherPermission();
            }
        }
    }

    private void updateCameraType() {
        if (view != null) {
            view.setCameraType(cameraComponent.getCameraType());
        }
    }

    /**
     * Uses the quality carried by the event rather than asking qualityComponent again.
     */
    public void onEventMainThread(OnVideoQualityChangeEvent event) {
        if (view != null) {
            view.setVideoQuality(event.getVideoQuality());
        }
    }

    /**
     * Quality is read from qualityComponent here because no quality event may have arrived since
     * the view was attached.
     */
    private void showSettings() {
        if (view != null) {
            view.showView();
            view.setVideoQuality(qualityComponent.getVideoQuality());
            updateCameraState();
            updateMicState();
            updateCameraType();
        }
    }

    public void onEventMainThread(OnCameraStateChangedEvent event) {
        updateCameraState();
    }

    public void onEventMainThread(OnMicStateChangedEvent event) {
        updateMicState();
    }

    public void onEventMainThread(ShowSettingEvent event) {
        showSettings();
    }
}
