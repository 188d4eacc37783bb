/* Stand-in for com.umeng.analytics.MobclickAgent, Umeng analytics (not served): keeps its settings and sends nothing. */
package com.umeng.analytics;

public final class MobclickAgent {

    public enum PageMode {
        AUTO, MANUAL
    }

    private static PageMode pageMode;
    private static boolean catchUncaughtExceptions = true;

    private MobclickAgent() {
    }

    public static void setPageCollectionMode(PageMode mode) {
        pageMode = mode;
    }

    public static void setCatchUncaughtExceptions(boolean enabled) {
        catchUncaughtExceptions = enabled;
    }
}
