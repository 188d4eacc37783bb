package com.lorlanex.android.tiku.kf;

import android.content.Context;

/** Online customer service: keeps the application context its screens open from. */
public final class KFHelper {

    private static Context appContext;

    private KFHelper() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
