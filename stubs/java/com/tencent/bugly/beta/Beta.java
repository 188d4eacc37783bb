/* Stand-in for com.tencent.bugly.beta.Beta, Bugly's upgrade module (not served): the activities it may show an upgrade on. */
package com.tencent.bugly.beta;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public final class Beta {

    public static List<Class<? extends Activity>> canShowUpgradeActs = new ArrayList<>();

    private Beta() {
    }
}
