/*
 * Stand-in for the Thunder live SDK's ThunderPreviewView (com.thunder.livesdk.video, not served): an empty view
 * that the engine would draw video into.
 */
package com.thunder.livesdk.video;

import android.content.Context;
import android.widget.FrameLayout;

public class ThunderPreviewView extends FrameLayout {
    public ThunderPreviewView(Context context) {
        super(context);
    }
}
