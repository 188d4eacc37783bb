/*
 * Orientations with fixed int values from 0 to 2. getValue returns that number regardless of
 * declaration order.
 */
package com.zaltenex.ghost.model;

public enum ScreenOrientation {
    None(0), Portrait(1), Landscape(2);

    private final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
