/*
 * Decides whether the student's camera may be used and drives its open, closed and disabled
 * states. Permission comes from OnClassPermissionChangedEvent and class state from
 * ClassStateComponent. updateCameraState combines them into canOpenCamera and cameraState and
 * posts permission, state and preview events when these change. Open and close requests arrive as
 * bus events or public calls and go through doOpenCamera and doCloseCamera, which post the preview
 * event and report to the suite light. suiteService is set only in onInit, and the update and
 * open/close paths use it.
 */
package com.zaltenex.edu.component.camera;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.app.camera.message.OnCameraPreviewCreateEvent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.component.camera.message.OnClassPermissionChangedEvent;
import com.zaltenex.edu.component.camera.model.CameraState;
import com.zaltenex.edu.component.camera.model.CameraType;
import com.zaltenex.edu.component.classstate.ClassStateComponent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.module.camcontrol.message.ChangeCameraTypeEvent;
import com.zaltenex.edu.module.camcontrol.message.OnCameraPermissionChangedEvent;
import com.zaltenex.edu.module.camcontrol.message.OnCameraStateChangedEvent;
import com.zaltenex.edu.module.camcontrol.message.SetCameraOpenEvent;
import com.zaltenex.edu.module.camcontrol.message.SwitchCameraEvent;
import com.zaltenex.edu.service.media.MediaSDK;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.MetricsEvent;

import de.greenrobot.event.EventBus;

public class CameraComponent extends ClassStateComponent {
    private SuiteService suiteService;

    /**
     * Camera permission granted by the class, taken from permission type 5.
     */
    private boolean classPermitted = false;
    /**
     * Only updateCameraState changes this; the open and close paths only read it.
     */
    private boolean canOpenCamera = false;
    /**
     * None until the first update. Disable means the camera may not open, and Open or Close are
     * reached only while opening is allowed.
     */
    private CameraState cameraState = CameraState.None;
    /**
     * Front by default; a change reaches the media SDK only while the camera is open.
     */
    private CameraType cameraType = CameraType.Front;


    /**
     * Example: class On and permitted gives canOpenCamera true; any class state other than On
     * gives false whatever the permission. The permission event and metric go out only when that
     * value flips.
     */
    private void updateCameraState() {
        boolean oldCanOpenCamera = canOpenCamera;
        if (getClassState() != ClassState.On) {
            this.canOpenCamera = false;
        } else {
            this.canOpenCamera = classPermitted;
        }
        // Notify permission change
        if (oldCanOpenCamera != canOpenCamera) {
            CLog.logWarn("LC:CameraComponent", "updateCanOpenCamera " + this.canOpenCamera);
            EventBus.getDefault().post(new OnCameraPermissionChangedEvent(this.canOpenCamera));

            MetricsEvent event = MetricsEvent.create();
            event.setModule("media");
            event.setType("cameraauth");
            event.putData("enable", this.canOpenCamera);
            event.send();
        }

        // Notify state change
        CameraState oldCameraState = cameraState;
        // When opening is allowed, an open camera stays Open and any other state, Disable
        // included, becomes Close, so regaining permission never reopens the camera.
        if (canOpenCamera) {
            if(isCameraOpen()) {
                cameraState = CameraState.Open;
            } else {
                cameraState = CameraState.Close;
            }
        } else {
            // Losing permission closes a live preview and sets Disable. The suite light call runs
            // on every update while the camera may not open, even when nothing changed.
            if (isCameraOpen()) {
                EventBus.getDefault().post(new OnCameraPreviewCreateEvent(false));
            }
            cameraState = CameraState.Disable;
            suiteService.addTlight(13, false);
        }

        // The state event is posted only on a real change, so repeated updates post nothing.
        if (oldCameraState != cameraState) {
            EventBus.getDefault().post(new OnCameraStateChangedEvent(cameraState));
        }
    }

    @Override
    protected void onClassStateChanged(ClassState state) {
        updateCameraState();
    }

    @Override
    protected void onInit() {
        super.onInit();

        // Has to be set before any class-state update or open/close call, since those paths use
        // it.
        suiteService = (SuiteService) getService(ServiceType.Suite);
    }

    @Override
    protected void onUninit() {
        super.onUninit();

    }

    public boolean getCanOpenCamera() {
        return canOpenCamera;
    }

    public boolean closeCamera() {
        return doCloseCamera(true);
    }

    public CameraType getCameraType() {
        return cameraType;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.Camera;
    }

    public boolean isCameraOpen() {
        return cameraState == CameraState.Open;
    }

    public boolean openCamera() {
        return doOpenCamera(true);
    }

    public boolean toggleCamera() {
        // Returns true even when the open or close was refused.
        if (isCameraOpen()) {
            closeCamera();
        } else {
            openCamera();
        }
        return true;
    }
    public void onEventMainThread(ChangeCameraTypeEvent event) {
        setCameraType(event.getCameraType());
    }


    private void setClassPermitted(boolean permit) {
        // Only a real change triggers an update and its events.
        if (classPermitted != permit) {
            classPermitted = permit;
            updateCameraState();
        }
    }

    /**
     * Returns false, posting nothing, if the camera is already open or may not open. With
     * needNotifyLight false the preview event is still posted, but no light and no state event.
     */
    public boolean doOpenCamera(boolean needNotifyLight) {
        if (isCameraOpen() || !canOpenCamera) {
            return false;
        }

        // The preview event goes out whatever needNotifyLight is, before the state becomes Open.
        EventBus.getDefault().post(new OnCameraPreviewCreateEvent(true));
        cameraState = CameraState.Open;
        if (needNotifyLight) {
            suiteService.addTlight(13, true);
            EventBus.getDefault().post(new OnCameraStateChangedEvent(cameraState));
        }

        return true;
    }

    public void onEventMainThread(SwitchCameraEvent event) {
        toggleCamera();
    }


    private boolean doCloseCamera(boolean needNotifyLight) {
        // Closing is refused in the None, Close and Disable states, with no metric and no event.
        if (!isCameraOpen()) {
            return false;
        }

        // The close metric is sent only when a close actually happens, before any event is posted.
        MetricsEvent event = MetricsEvent.create();
        event.setModule("media");
        event.setType("cameraopt");
        event.putData("close", true);
        event.send();

        EventBus.getDefault().post(new OnCameraPreviewCreateEvent(false));
        cameraState = CameraState.Close;
        if (needNotifyLight) {
            suiteService.addTlight(13, false);
            EventBus.getDefault().post(new OnCameraStateChangedEvent(cameraState));
        }
        return true;
    }

    public void onEventMainThread(SetCameraOpenEvent event) {
        if (event.isOpen()) {
            openCamera();
        } else {
            closeCamera();
        }
    }

    public void onEventMainThread(OnClassPermissionChangedEvent event) {
        // 5 为摄像头权限
        if (event.permissionType == 5) {
            setClassPermitted(event.permitted);
        }
    }

    public void setCameraType(CameraType cameraType) {
        // Setting the same type again does nothing. When the camera is closed, the new type is
        // only stored.
        if (this.cameraType != cameraType) {
            this.cameraType = cameraType;
            if (this.isCameraOpen()) {
                // Back maps to switchCamera(false) and any other type to switchCamera(true).
                if (this.cameraType == CameraType.Back) {
                    MediaSDK.getInstance().switchCamera(false);
                } else {
                    MediaSDK.getInstance().switchCamera(true);
                }
            }
        }
    }
}
