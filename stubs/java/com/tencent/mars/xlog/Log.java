/*
 * Stand-in for com.tencent.mars.xlog.Log, Tencent mars' native xlog logger (not served): forwards
 * to android.util.Log.
 */
package com.tencent.mars.xlog;

public final class Log {

    private Log() {
    }

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, msg);
    }
}
