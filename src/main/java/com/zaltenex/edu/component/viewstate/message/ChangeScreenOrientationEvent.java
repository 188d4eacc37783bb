/*
 * Immutable request message carrying one ScreenOrientation, set at construction; it only holds the
 * value and acts on nothing itself.
 */
package com.zaltenex.edu.component.viewstate.message;

import com.zaltenex.ghost.model.ScreenOrientation;

/**
 * Asks the class screen to turn to this orientation (and keep it for the next class).
 */
public class ChangeScreenOrientationEvent {
    private final ScreenOrientation orientation;

    public ChangeScreenOrientationEvent(ScreenOrientation orientation) {
        this.orientation = orientation;
    }

    public ScreenOrientation getOrientation() {
        return orientation;
    }
}
