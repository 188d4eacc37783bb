/*
 * Plain mutable holder for a requested camera preview. Every field starts at 0, so an untouched
 * config asks for the back camera. toString prints the size as width x height @ frame rate.
 */
package com.yy.mediaframework;

/** The camera preview asked for: side (a {@link CameraUtils.CameraFacing} ordinal), size, rate, orientation. */
public class CameraPreviewConfig {

    /**
     * 0 selects the back camera and 1 the front, following CameraFacing ordinals.
     */
    public int mCameraPosition;
    public int mCaptureOrientation;
    public int mCaptureResolutionWidth;
    public int mCaptureResolutionHeight;
    public int mCaptureFrameRate;

    @Override
    public String toString() {
        return "CameraPreviewConfig{position=" + mCameraPosition + ", orientation=" + mCaptureOrientation + ", "
                + mCaptureResolutionWidth + "x" + mCaptureResolutionHeight + "@" + mCaptureFrameRate + "}";
    }
}
