/*
 * Stand-in for the Thunder live SDK's ThunderPlayerView (com.thunder.livesdk.video, not served): an empty view
 * that the engine would draw video into.
 */
package com.thunder.livesdk.video;

import android.content.Context;
import android.widget.FrameLayout;

public class ThunderPlayerView extends FrameLayout {
    public ThunderPlayerView(Context context) {
        super(context);
    }
}
