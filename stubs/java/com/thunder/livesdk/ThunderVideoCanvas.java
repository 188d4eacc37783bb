/*
 * Stand-in for the Thunder live SDK's video canvas (com.thunder.livesdk, not served): the view a
 * uid's video is drawn into and its render mode.
 */
package com.thunder.livesdk;

import android.view.View;

public class ThunderVideoCanvas {
    public View view;
    public int renderMode;
    public String uid;

    public ThunderVideoCanvas(View view, int renderMode, String uid) {
        this.view = view;
        this.renderMode = renderMode;
        this.uid = uid;
    }
}
