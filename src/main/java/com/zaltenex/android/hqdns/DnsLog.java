/*
 * Static relay that passes the DNS package's e and i calls to whatever ILog the app registers.
 * Until setLogger runs, or after it is given null, messages are silently dropped.
 */
package com.zaltenex.android.hqdns;

/** The DNS module's log, forwarded to the logger the app sets. */
public final class DnsLog {

    public interface ILog {
        void e(String tag, Throwable throwable);

        void i(String tag, String message);
    }

    private static volatile ILog logger;

    private DnsLog() {
    }

    public static void setLogger(ILog log) {
        logger = log;
    }

    static void e(String tag, Throwable throwable) {
        // The volatile field is read once into a local, so a concurrent setLogger(null) cannot
        // land between the null check and the call.
        ILog log = logger;
        if (log != null) log.e(tag, throwable);
    }

    static void i(String tag, String message) {
        ILog log = logger;
        if (log != null) log.i(tag, message);
    }
}
