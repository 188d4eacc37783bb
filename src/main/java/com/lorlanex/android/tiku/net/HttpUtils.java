package com.lorlanex.android.tiku.net;

import android.content.Context;

/** Keeps the application context for the app's HTTP helpers. */
public final class HttpUtils {

    private static Context appContext;

    private HttpUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
