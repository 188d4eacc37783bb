/* Stand-in for com.tencent.bugly.Bugly, the Bugly crash-report SDK (not served): keeps its start settings and reports nothing. */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private static String appId;
    private static BuglyStrategy strategy;

    private Bugly() {
    }

    public static void init(Context context, String buglyAppId, boolean debug, BuglyStrategy buglyStrategy) {
        appId = buglyAppId;
        strategy = buglyStrategy;
    }
}
