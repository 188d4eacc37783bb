/*
 * Bridges the event bus and the camera prompt: permission events decide whether the prompt is
 * shown, and the prompt's button becomes a SetCameraOpenEvent(true) for whichever subscriber opens
 * the camera.
 */
package com.zaltenex.edu.module.camcontrol.view;

import com.zaltenex.edu.module.camcontrol.message.OnCameraPermissionChangedEvent;
import com.zaltenex.edu.module.camcontrol.message.SetCameraOpenEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * When the teacher lets the student show the camera, offers to open it; taking the permission back
 * closes the offer.
 */
public class CameraControlPresenter extends ViewPresenter<CameraControlContract.View>
        implements CameraControlContract.Presenter {

    @Override
    public void openCamera() {
        EventBus.getDefault().post(new SetCameraOpenEvent(true));
    }

    public void onEventMainThread(OnCameraPermissionChangedEvent event) {
        // Events that arrive while no view is attached are dropped, and nothing is remembered for
        // a later view.
        if (view != null) {
            if (event.isPermitted()) {
                view.showView();
            } else {
                view.hideView();
            }
        }
    }
}
