/*
 * A static forwarder for push logs. log reads the volatile logger once into a local, so a
 * concurrent setLogger(null) cannot lead to a call on null.
 */
package com.lorlanex.android.push;

/** The push module's log, forwarded to the logger the app sets. */
public final class HqPushLog {

    public interface ILog {
        void log(String msg);

        void log(String msg, Throwable throwable);
    }

    private static volatile ILog logger;

    private HqPushLog() {
    }

    public static void setLogger(ILog log) {
        logger = log;
    }

    public static void log(String msg) {
        ILog log = logger;
        if (log != null) log.log(msg);
    }
}
