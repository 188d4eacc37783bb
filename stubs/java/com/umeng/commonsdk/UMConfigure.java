/* Stand-in for com.umeng.commonsdk.UMConfigure, the Umeng SDK's start (not served): sends nothing. */
package com.umeng.commonsdk;

import android.content.Context;

public final class UMConfigure {

    public static final int DEVICE_TYPE_PHONE = 1;

    private UMConfigure() {
    }

    public static void init(Context context, String key, String channelName, int deviceType, String pushSecret) {
    }
}
