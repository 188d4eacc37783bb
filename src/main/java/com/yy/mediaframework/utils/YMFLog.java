/*
 * Writes to android.util.Log under one fixed tag. Each line is the module, a space, then msg: info
 * logs at INFO level and error at ERROR.
 */
package com.yy.mediaframework.utils;

import android.util.Log;

/** The video SDK's log: one tag, the module in brackets before each message. */
public class YMFLog {

    private static final String TAG = "YMFLog";

    public static void info(Object caller, String module, String msg) {
        Log.i(TAG, module + " " + msg);
    }

    public static void error(Object caller, String module, String msg) {
        Log.e(TAG, module + " " + msg);
    }
}
