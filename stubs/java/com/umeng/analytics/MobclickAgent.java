/* Stand-in for com.umeng.analytics.MobclickAgent, Umeng analytics (not served): sends nothing. */
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
    }
}
