// Stand-in for the YY video SDK's camera (no camera device here): it keeps the side asked for,
// opens and releases the device through CameraInterface, and answers 0, or -1 for a preview size
// that is not positive.
package com.yy.mediaframework;

import com.yy.mediaframework.stat.VideoDataStat;

public class YYCamera {

    private static final YYCamera INSTANCE = new YYCamera();

    private CameraUtils.CameraFacing cameraFacing;

    public static YYCamera getInstance() {
        return INSTANCE;
    }

    /** The side in use, or null before the first preview. */
    public CameraUtils.CameraFacing getCameraFacing() {
        return cameraFacing;
    }

    public int startPreview(int width, int height, int frameRate, CameraUtils.CameraFacing facing, boolean portrait,
                            CameraInterface.CameraResolutionMode mode) {
        if (width <= 0 || height <= 0) {
            return -1;
        }
        changePreviewParameter(width, height, frameRate, facing, portrait, mode);
        CameraInterface.getInstance().openCamera();
        return 0;
    }

    public void changePreviewParameter(int width, int height, int frameRate, CameraUtils.CameraFacing facing,
                                       boolean portrait, CameraInterface.CameraResolutionMode mode) {
        cameraFacing = facing;
        VideoDataStat.getInstance().setPreviewFrameRate(frameRate);
    }

    public void switchCamera() {
        cameraFacing = cameraFacing == CameraUtils.CameraFacing.FacingFront
                ? CameraUtils.CameraFacing.FacingBack : CameraUtils.CameraFacing.FacingFront;
    }

    public void stopPreview() {
        CameraInterface.getInstance().releaseCamera();
    }
}
