// Stand-in for the YY GSLB SDK's thread pool: runs each added task, in order, on one background
// thread named after the task.
package com.yy.gslbsdk.thread;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolMgr {

    private static final ThreadPoolMgr INSTANCE = new ThreadPoolMgr();

    private final ExecutorService executor = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "gslb");
        thread.setDaemon(true);
        return thread;
    });

    public static ThreadPoolMgr getInstance() {
        return INSTANCE;
    }

    public void addTask(ThreadInfo info) {
        executor.execute(() -> {
            Thread.currentThread().setName(info.getName());
            info.getThreadMainOper().handleOper();
        });
    }
}
