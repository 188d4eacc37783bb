/*
 * Immutable message saying whether the camera is permitted; CameraControlPresenter and
 * ControlBarPresenter both read it.
 */
package com.zaltenex.edu.module.camcontrol.message;

public class OnCameraPermissionChangedEvent {
    private final boolean permitted;

    public OnCameraPermissionChangedEvent(boolean permitted) {
        this.permitted = permitted;
    }

    public boolean isPermitted() {
        return permitted;
    }
}
