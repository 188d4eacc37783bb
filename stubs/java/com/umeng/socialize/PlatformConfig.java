/* Stand-in for com.umeng.socialize.PlatformConfig of Umeng share (not served): takes the WeChat keys; nothing here shares. */
package com.umeng.socialize;

public final class PlatformConfig {

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
    }
}
