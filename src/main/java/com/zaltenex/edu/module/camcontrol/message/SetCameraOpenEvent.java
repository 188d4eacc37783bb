/*
 * Immutable message asking to open (true) or close (false) the camera; CameraControlPresenter
 * posts it with true.
 */
package com.zaltenex.edu.module.camcontrol.message;

public class SetCameraOpenEvent {
    private final boolean open;

    public SetCameraOpenEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
