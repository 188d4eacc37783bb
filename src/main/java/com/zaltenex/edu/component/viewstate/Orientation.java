/*
 * Static holder for one shared value that set overwrites every time, with no check and no
 * notification of the change.
 */
package com.zaltenex.edu.component.viewstate;

import com.zaltenex.ghost.model.ScreenOrientation;

/**
 * The orientation the class screen currently shows; None until the screen sets one.
 */
public class Orientation {
    private static ScreenOrientation current = ScreenOrientation.None;

    public static void set(ScreenOrientation orientation) {
        current = orientation;
    }
}
