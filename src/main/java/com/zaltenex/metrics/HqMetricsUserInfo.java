/*
 * Holds the user and app identity that HqLiveClassMetricsSDK stamps onto events and that
 * HqLiveMetricsManager.setUserInfo unpacks for native code. Unset fields stay at 0 or the empty
 * string.
 */
package com.zaltenex.metrics;

public class HqMetricsUserInfo {
    private long userId = 0;
    private String appId = "";
    private String platform = "";
    private String appVersion = "";
    private String deviceId = "";
    /**
     * Setters only store values. Native code sees changes only through another setUserInfo call,
     * while postEvent reads appId, platform and appVersion afresh on each post.
     */
    public void setUserId(long uid) {
        this.userId = uid;
    }
    public void setAppId(String appId) {
        this.appId = appId;
    }
    public void setPlatform(String platform) {
        this.platform = platform;
    }
    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public long getUserId() {
        return userId;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getAppId() {
        return appId;
    }

    public String getPlatform() {
        return platform;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getAppVersion() {
        return appVersion;
    }
}
