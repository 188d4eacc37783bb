package com.zaltenex.edu.app.camera.message;

/**
 * The teacher's video started (enabled) or the start is void.
 */
public class ShowVideoEvent {
    public final boolean enabled;

    public ShowVideoEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
