/*
 * Container for SDK-wide enums, such as the ScaleMode a view fits by.
 */
package com.yy.mediaframework;

public class Constant {

    /** How the picture fits the view. */
    public enum ScaleMode {
        ScacleToFill, AspectFit, AspectFill
    }
}
