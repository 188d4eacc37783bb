package com.zaltenex.edu.component.viewstate.message;

import com.zaltenex.ghost.model.ScreenOrientation;

/**
 * The class screen turned to this orientation.
 */
public class OnScreenOrientationChangedEvent {
    private final ScreenOrientation screenOrientation;

    public OnScreenOrientationChangedEvent(ScreenOrientation screenOrientation) {
        this.screenOrientation = screenOrientation;
    }

    public ScreenOrientation getScreenOrientation() {
        return screenOrientation;
    }
}
