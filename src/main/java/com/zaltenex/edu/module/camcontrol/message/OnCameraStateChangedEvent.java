/*
 * Immutable message handing subscribers a CameraState fixed at construction; the class adds no
 * checks, so a null state passes through.
 */
package com.zaltenex.edu.module.camcontrol.message;

import com.zaltenex.edu.component.camera.model.CameraState;

public class OnCameraStateChangedEvent {
    private final CameraState cameraState;

    public OnCameraStateChangedEvent(CameraState cameraState) {
        this.cameraState = cameraState;
    }

    public CameraState getCameraState() {
        return cameraState;
    }
}
