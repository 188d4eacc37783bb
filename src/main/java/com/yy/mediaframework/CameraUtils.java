/*
 * Holds camera helper types such as the CameraFacing enum used for side values.
 */
package com.yy.mediaframework;

public class CameraUtils {

    /** Ordinals as android.hardware.Camera.CameraInfo numbers the sides: back 0, front 1. */
    public enum CameraFacing {
        FacingBack, FacingFront
    }
}
