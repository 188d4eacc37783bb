package com.yy.mediaframework;

/** Sources of video from outside the camera. */
public interface ExternalInterface {

    /** Supplies camera frames captured outside the SDK. */
    interface IExternalCameraData {
    }

    /** Decodes an external video for publishing. */
    interface IExternalDecode {
    }
}
