/* Stand-in for com.umeng.socialize.PlatformConfig of Umeng share (not served): the WeChat keys share uses. */
package com.umeng.socialize;

public final class PlatformConfig {

    private static String weixinAppId;
    private static String weixinAppSecret;

    private PlatformConfig() {
    }

    public static void setWeixin(String appId, String appSecret) {
        weixinAppId = appId;
        weixinAppSecret = appSecret;
    }
}
