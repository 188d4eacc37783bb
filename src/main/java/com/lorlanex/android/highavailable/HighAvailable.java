/*
 * A static store of the application context and a raw config string for the high-availability
 * module. setConfig also writes the string to HALog at warn level, which logs nothing until a
 * logger is set.
 */
package com.lorlanex.android.highavailable;

import android.content.Context;

import com.lorlanex.android.highavailable.log.HALog;

/**
 * The network high-availability module: keeps the app context and the config the class was
 * started with (a JSON text from the launcher; null = defaults).
 */
public class HighAvailable {
    private static Context context;
    private static String config;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void setConfig(String cfg) {
        config = cfg;
        HALog.w("HighAvailable", "config " + cfg);
    }

    public static String getConfig() {
        return config;
    }
}
