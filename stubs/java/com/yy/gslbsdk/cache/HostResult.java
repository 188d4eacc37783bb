// Stand-in for the YY GSLB SDK's cached resolve result of one host: when it was last resolved.
package com.yy.gslbsdk.cache;

public class HostResult {

    private final long updateTime;

    public HostResult(long updateTime) {
        this.updateTime = updateTime;
    }

    /** Milliseconds since the epoch. */
    public long getUpdateTime() {
        return updateTime;
    }
}
