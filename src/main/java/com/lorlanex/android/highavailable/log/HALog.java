/*
 * Forwards warnings to the static HALogger set by setLogger; with no logger, or after
 * setLogger(null), w drops the message.
 */
package com.lorlanex.android.highavailable.log;

/**
 * Where the high-availability module logs; nothing is logged until a logger is set.
 */
public class HALog {
    private static HALogger logger;

    public static void setLogger(HALogger l) {
        logger = l;
    }

    public static void w(String tag, String msg) {
        if (logger != null) {
            logger.w(tag, msg);
        }
    }
}
