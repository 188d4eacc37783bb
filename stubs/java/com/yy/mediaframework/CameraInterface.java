// Stand-in for the YY video SDK's camera device layer (no camera here): whether the device is open.
package com.yy.mediaframework;

public class CameraInterface {

    public enum CameraResolutionMode {
        CAMERA_RESOLUTION_RANGE_MODE
    }

    private static final CameraInterface INSTANCE = new CameraInterface();

    private boolean open;

    public static CameraInterface getInstance() {
        return INSTANCE;
    }

    void openCamera() {
        open = true;
    }

    public void releaseCamera() {
        open = false;
    }

    public boolean isCameraOpen() {
        return open;
    }
}
