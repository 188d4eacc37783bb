/*
 * Holds one cached thread pool for the whole process and hands it out only as an Executor, so
 * callers can submit work but cannot shut the pool down.
 */
package com.lorlanex.android.tiku.utils;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtils {

    /**
     * A cached pool reuses idle threads and makes new ones on demand, with no cap on how many run
     * at once.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    /** The app's shared background executor. */
    public static Executor getExecutor() {
        return EXECUTOR;
    }
}
