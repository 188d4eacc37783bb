/*
 * Lists the per-class metrics calls MetricsEvent uses; HqLiveClassMetricsSDK implements them
 * through a native handle.
 */
package com.zaltenex.metrics;

public interface HqLiveMetricsInterface {
    void setBaseInfo(HqMetricsBaseInfo info);
    void setUserInfo(HqMetricsUserInfo info);
    void postEvent(HqMetricsEventInfo info);
    int getHeartbeat();
    long getNativeInstance();
    void resetSession();
    String getSessionId();
}
