/*
 * Keeps the application context of whatever context init gets, so an Activity passed in is not
 * held. getContext returns null before init.
 */
package com.zaltenex.ghost.app;

import android.content.Context;

/**
 * Holds the application context for code that has no context of its own.
 */
public class App {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
