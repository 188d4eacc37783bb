/*
 * Immutable message carrying the ScreenOrientation now in effect, set at construction and read
 * through getScreenOrientation.
 */
package com.zaltenex.edu.component.viewstate.message;

import com.zaltenex.ghost.model.ScreenOrientation;

public class OnScreenOrientationChangedEvent {
    private final ScreenOrientation screenOrientation;

    public OnScreenOrientationChangedEvent(ScreenOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }
}
