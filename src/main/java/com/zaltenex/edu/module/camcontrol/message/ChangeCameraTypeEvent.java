/*
 * Immutable message carrying one CameraType, set in the constructor and read back through its
 * getter.
 */
package com.zaltenex.edu.module.camcontrol.message;

import com.zaltenex.edu.component.camera.model.CameraType;

public class ChangeCameraTypeEvent {
    private final CameraType cameraType;

    public ChangeCameraTypeEvent(CameraType cameraType) {
        this.cameraType = cameraType;
    }

    public CameraType getCameraType() {
        return cameraType;
    }
}
