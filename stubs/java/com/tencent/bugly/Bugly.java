/* Stand-in for com.tencent.bugly.Bugly, the Bugly crash-report SDK (not served): reports nothing. */
package com.tencent.bugly;

import android.content.Context;

public final class Bugly {

    private Bugly() {
    }

    public static void init(Context context, String buglyAppId, boolean debug, BuglyStrategy buglyStrategy) {
    }
}
