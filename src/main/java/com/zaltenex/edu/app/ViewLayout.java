package com.zaltenex.edu.app;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in px of the class screen, read at init and on each update.
 */
public class ViewLayout {
    public static int screenWidth;
    public static int screenHeight;

    public static void init(Context context) {
        update(context);
    }

    public static void update(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
