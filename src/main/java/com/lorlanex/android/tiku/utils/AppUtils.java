/*
 * Builds version and user-agent text from the manifest and the system build values.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.os.Build;

public final class AppUtils {

    private AppUtils() {
    }

    public static String getVersionName(Context context) {
        return Manifest.getVersionName(context);
    }

    /** The app's user agent: app id and version, then the system's. */
    public static String getUserAgent(Context context) {
        // For APP_ID "7" and version "1.2" this gives "7/1.2 (Linux; Android 13; <model>)".
        // Missing meta-data shows as "null".
        return Manifest.getAppId(context) + "/" + getVersionName(context)
                + " (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }
}
