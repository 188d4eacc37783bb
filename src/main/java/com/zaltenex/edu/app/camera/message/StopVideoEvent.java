/*
 * Carries a single enabled flag that is fixed when the event is built.
 */
package com.zaltenex.edu.app.camera.message;

public class StopVideoEvent {
    public final boolean enabled;

    public StopVideoEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
