// Stand-in for the YY GSLB SDK's network status: the tag that names the current network.
package com.yy.gslbsdk.cache;

public class NetStatusInfo {

    private String netTag = "";

    public String getNetTag() {
        return netTag;
    }

    public void setNetTag(String netTag) {
        this.netTag = netTag;
    }
}
