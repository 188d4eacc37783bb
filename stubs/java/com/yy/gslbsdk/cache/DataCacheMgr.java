// Stand-in for the YY GSLB/HTTPDNS SDK's DNS result cache (the SDK is not served): results kept per
// network tag and host, and the status of the current network.
package com.yy.gslbsdk.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public enum DataCacheMgr {
    INSTANCE;

    private final NetStatusInfo cachedNetStatusInfo = new NetStatusInfo();
    private final Map<String, HostResult> hostResults = new ConcurrentHashMap<>();

    public NetStatusInfo getCachedNetStatusInfo() {
        return cachedNetStatusInfo;
    }

    /** The result cached for host on the network netTag, or null when there is none. */
    public HostResult getHostResult(String netTag, String host) {
        return hostResults.get(netTag + "|" + host);
    }

    public void putHostResult(String netTag, String host, HostResult result) {
        hostResults.put(netTag + "|" + host, result);
    }
}
