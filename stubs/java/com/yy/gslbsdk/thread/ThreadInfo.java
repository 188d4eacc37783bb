// Stand-in for the YY GSLB SDK's task description: a named operation for ThreadPoolMgr.
package com.yy.gslbsdk.thread;

public class ThreadInfo {

    public interface ThreadMainOper {
        void handleOper();
    }

    private final String name;
    private ThreadMainOper threadMainOper;

    public ThreadInfo(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public ThreadMainOper getThreadMainOper() {
        return threadMainOper;
    }

    public void setThreadMainOper(ThreadMainOper threadMainOper) {
        this.threadMainOper = threadMainOper;
    }
}
