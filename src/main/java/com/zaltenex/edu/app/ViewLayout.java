/*
 * Static screen metrics shared by the layout code. The fields are 0 until init runs. update must
 * run again after a size or rotation change for later layouts to see the new values.
 */
package com.zaltenex.edu.app;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zaltenex.ghost.utils.LayoutHelper;

/**
 * Screen size in px of the class screen, read at init and on each update, and the portrait video
 * area: the full portrait width at 16:9.
 */
public class ViewLayout {
    public static int screenWidth;
    public static int screenHeight;
    /**
     * update changes this same Layout object in place, so anyone holding the reference sees the
     * new sizes.
     */
    public static LayoutHelper.Layout portraitVideoLayout = new LayoutHelper.Layout(0, 0);

    public static void init(Context context) {
        update(context);
    }

    public static void update(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        // The portrait width is the shorter side, whatever the current rotation is.
        int portraitWidth = Math.min(screenWidth, screenHeight);
        portraitVideoLayout.width = portraitWidth;
        // Integer 16:9: a width of 1080 px gives 1080 × 9 / 16 = 607.
        portraitVideoLayout.height = portraitWidth * 9 / 16;
    }
}
