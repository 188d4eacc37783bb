/*
 * Static logger that mirrors messages to logcat and appends them, each with a time, level and tag,
 * to a per-day file in one directory. init picks that directory and the app id used in file names;
 * before init nothing reaches a file. write is synchronized, so lines from different threads never
 * interleave.
 */
package com.lorlanex.android.tiku.utils.local_log;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.yy.android.educommon.log.YLog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The app's local log: one file a day (named as YLog names it) in LOG_DIR_NAME on external storage,
 * where CRASH_FILE, the last crash, lies too.
 */
public final class LocalLog {

    public static final String LOG_DIR_NAME = "tiku_log";
    public static final String CRASH_FILE = "crash.txt";

    private static File logDir;
    private static String appId;
    private static boolean debug;

    private LocalLog() {
    }

    /**
     * @param fileName the name of the app's log
     * @param dirPath  where the files lie; null for LOG_DIR_NAME on external storage
     */
    public static synchronized void init(Context context, String fileName, String dirPath, boolean isDebug, String id) {
        // A non-null dirPath wins; otherwise the directory is LOG_DIR_NAME on external storage.
        logDir = dirPath != null ? new File(dirPath)
                : new File(Environment.getExternalStorageDirectory(), LOG_DIR_NAME);
        // A failed mkdirs is only reported here; later writes then fail in write and go to logcat
        // instead.
        if (!logDir.isDirectory() && !logDir.mkdirs()) {
            Log.e("LocalLog", "cannot make " + logDir);
        }
        appId = id;
        debug = isDebug;
        i("LocalLog", fileName + " started, app " + id);
    }

    public static File getLogFilePath(String fileName) {
        return new File(logDir, fileName);
    }

    public static void i(Object tag, String msg) {
        write("I", tag, msg, null);
    }

    public static void e(Object tag, String msg, Throwable throwable) {
        write("E", tag, msg, throwable);
    }

    private static synchronized void write(String level, Object tag, String msg, Throwable throwable) {
        // A tag that is not a String is replaced by its class's simple name, so callers can pass
        // this.
        String name = tag instanceof String ? (String) tag : tag.getClass().getSimpleName();
        // Logcat gets info lines only in debug mode, but errors always.
        if (debug || throwable != null) {
            Log.println(throwable != null ? Log.ERROR : Log.INFO, name, msg);
        }
        if (logDir == null) {
            return;
        }
        Date now = new Date();
        // YLog derives the name from the date, with the app id when it says so, so all entries of
        // one day share one file.
        String day = YLog.useAppIdLogName() ? YLog.getAppLogFileName(appId, now) : YLog.getLogFileName(now);
        try (PrintWriter out = new PrintWriter(new FileWriter(getLogFilePath(day), true))) {
            // A new SimpleDateFormat is made for each line because it is not thread-safe. A line
            // reads like 09:05:03.042 I/LocalLog: started.
            out.println(new SimpleDateFormat("HH:mm:ss.SSS", Locale.US).format(now) + " " + level + "/" + name + ": " + msg);
            if (throwable != null) {
                throwable.printStackTrace(out);
            }
        } catch (IOException e) {
            Log.e("LocalLog", "cannot write " + day, e);
        }
    }
}
