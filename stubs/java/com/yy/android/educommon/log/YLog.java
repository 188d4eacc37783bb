/*
 * Stand-in for com.yy.android.educommon.log.YLog, the YY edu-common logger (not served): a static
 * facade over android.util.Log that also names the app's daily log files (resolved by LocalLog).
 */
package com.yy.android.educommon.log;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class YLog {

    private YLog() {
    }

    private static String tag(Object tag) {
        if (tag == null) return "YLog";
        return tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
    }

    public static void info(Object tag, String msg) {
        Log.i(tag(tag), String.valueOf(msg));
    }

    public static void error(Object tag, String msg) {
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void error(Object tag, Throwable throwable) {
        Log.e(tag(tag), String.valueOf(throwable), throwable);
    }

    public static void error(Object tag, String msg, Throwable throwable) {
        Log.e(tag(tag), String.valueOf(msg), throwable);
    }

    public static void logThrowable(Object tag, Throwable throwable) {
        error(tag, throwable);
    }

    /** Whether the daily log files carry the app id in their names. */
    public static boolean useAppIdLogName() {
        return false;
    }

    public static String getAppLogFileName(String appId, Date date) {
        return appId + "-" + getLogFileName(date);
    }

    public static String getLogFileName(Date date) {
        return "logs-" + new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date) + ".txt";
    }
}
