// Stand-in for the YY GSLB SDK's resolver, which asks the GSLB server (not available here): a
// resolve stores one fresh result per host for the current network, all stamped with the time of
// the request.
package com.yy.gslbsdk.flow;

import com.yy.gslbsdk.cache.DataCacheMgr;
import com.yy.gslbsdk.cache.HostResult;

public class DnsResolveFlow {

    private static final DnsResolveFlow INSTANCE = new DnsResolveFlow();

    public static DnsResolveFlow getInstance() {
        return INSTANCE;
    }

    /** Resolves hosts on the calling thread; extra is the request's trace id. */
    public void resolveHosts(String[] hosts, String extra) {
        DataCacheMgr cache = DataCacheMgr.INSTANCE;
        String netTag = cache.getCachedNetStatusInfo().getNetTag();
        HostResult result = new HostResult(System.currentTimeMillis());
        for (String host : hosts) {
            cache.putHostResult(netTag, host, result);
        }
    }
}
