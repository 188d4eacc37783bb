/*
 * Installs itself as the process-wide default uncaught-exception handler. For each crash it logs
 * to LocalLog, overwrites one crash file, reports to an OnCrashListener, and then passes the
 * exception to the handler installed before it. init must run first, because it sets the path, the
 * listener and the handler it chains to.
 */
package com.lorlanex.android.tiku.utils.local_log;

import android.content.Context;

import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

/**
 * Catches the exceptions nothing else catches: writes the crash log, tells the listener, then hands
 * the exception on to the handler that was there before.
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * For each crash, onSendStat gets the exception's class name first, then
     * onSendCrashInfoToServer gets the crash file path, this handler and the throwable.
     */
    public interface OnCrashListener {
        void onSendStat(String stat);

        void onSendCrashInfoToServer(String logPath, CrashHandler crashHandler, Throwable throwable);
    }

    private static final CrashHandler INSTANCE = new CrashHandler();

    private String crashFilePath;
    private String extraInfo;
    private Context context;
    private OnCrashListener listener;
    private Thread.UncaughtExceptionHandler previous;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    /** @param extraInfo written at the head of each crash log, if not null */
    public void init(String crashFilePath, String extraInfo, Context context, OnCrashListener listener) {
        this.crashFilePath = crashFilePath;
        this.extraInfo = extraInfo;
        // Only the application context is kept, so the static singleton does not hold an Activity
        // alive.
        this.context = context.getApplicationContext();
        this.listener = listener;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second init would record this handler as its own predecessor, and
        // a crash would make it call itself endlessly.
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // LocalLog is written before the crash file, so the trace reaches the daily log even if
        // the crash file cannot be written.
        LocalLog.e("CrashHandler", "uncaught exception in " + thread.getName(), throwable);
        // Opening with false truncates the file, so it only ever holds the latest crash.
        try (PrintWriter out = new PrintWriter(new FileWriter(crashFilePath, false))) {
            out.println("time: " + new Date());
            out.println("thread: " + thread.getName());
            if (extraInfo != null) {
                out.println(extraInfo);
            }
            throwable.printStackTrace(out);
        } catch (IOException e) {
            LocalLog.e("CrashHandler", "cannot write " + crashFilePath, e);
        }
        if (listener != null) {
            listener.onSendStat(throwable.getClass().getName());
            listener.onSendCrashInfoToServer(crashFilePath, this, throwable);
        }
        // The previous handler, such as the platform's default, runs last, so the file and the
        // listener calls finish before it.
        if (previous != null) {
            previous.uncaughtException(thread, throwable);
        }
    }
}
