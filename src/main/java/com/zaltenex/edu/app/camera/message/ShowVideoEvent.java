/*
 * Carries a single enabled flag that is fixed when the event is built.
 */
package com.zaltenex.edu.app.camera.message;

public class ShowVideoEvent {
    public final boolean enabled;

    public ShowVideoEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
