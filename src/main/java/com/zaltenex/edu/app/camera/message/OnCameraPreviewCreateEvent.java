/*
 * Carries one flag, create, fixed at construction and read through isCreate.
 */
package com.zaltenex.edu.app.camera.message;

public class OnCameraPreviewCreateEvent {
    private final boolean create;

    public OnCameraPreviewCreateEvent(boolean create) {
        this.create = create;
    }

    public boolean isCreate() {
        return create;
    }
}
