package com.zaltenex.edu.app.camera.message;

/**
 * The teacher's video stopped (enabled) or the stop is void.
 */
public class StopVideoEvent {
    public final boolean enabled;

    public StopVideoEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
