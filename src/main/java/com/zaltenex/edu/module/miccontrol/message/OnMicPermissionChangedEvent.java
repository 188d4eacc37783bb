/*
 * Bus message saying whether the student is now allowed to speak; it is immutable once built.
 */
package com.zaltenex.edu.module.miccontrol.message;

public class OnMicPermissionChangedEvent {
    private final boolean speakable;

    public OnMicPermissionChangedEvent(boolean speakable) {
        this.speakable = speakable;
    }

    public boolean isSpeakable() {
        return speakable;
    }
}
