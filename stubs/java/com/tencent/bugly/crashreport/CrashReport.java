/* Stand-in for com.tencent.bugly.crashreport.CrashReport of the Bugly SDK (not served): its start settings. */
package com.tencent.bugly.crashreport;

import android.content.Context;

import com.tencent.bugly.BuglyStrategy;

public final class CrashReport {

    private CrashReport() {
    }

    public static class UserStrategy extends BuglyStrategy {
        public UserStrategy(Context context) {
        }
    }
}
