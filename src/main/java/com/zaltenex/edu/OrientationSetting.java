/*
 * Keeps one orientation name in a private SharedPreferences file. load and save are static and
 * work with any Context.
 */
package com.zaltenex.edu;

import android.content.Context;

import com.zaltenex.ghost.model.ScreenOrientation;

/**
 * The orientation the user last chose for the class screen; landscape until a choice is saved.
 */
public class OrientationSetting {
    private static final String PREFS = "lc_orientation";
    private static final String KEY = "orientation";

    public static ScreenOrientation load(Context context) {
        String name = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY, ScreenOrientation.Landscape.name());
        // Any stored value other than the Portrait name reads as Landscape. Saving None, for
        // example, loads back as Landscape.
        return ScreenOrientation.Portrait.name().equals(name) ? ScreenOrientation.Portrait : ScreenOrientation.Landscape;
    }

    public static void save(Context context, ScreenOrientation orientation) {
        // apply writes to disk asynchronously, but a load right after it already sees the new
        // value from the in-memory preferences.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, orientation.name()).apply();
    }
}
