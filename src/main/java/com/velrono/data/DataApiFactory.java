/*
 * Static holder for a user agent, a version name and an app id. Each getter returns null until
 * init runs, and each later init replaces all three.
 */
package com.velrono.data;

/** Keeps what the data layer's requests carry: user agent, version and app id. */
public final class DataApiFactory {

    private static String userAgent;
    private static String version;
    private static String appId;

    private DataApiFactory() {
    }

    public static void init(String ua, String versionName, String id) {
        userAgent = ua;
        version = versionName;
        appId = id;
    }

    public static String getUserAgent() {
        return userAgent;
    }

    public static String getVersion() {
        return version;
    }

    public static String getAppId() {
        return appId;
    }
}
