// Stand-in for the YY video SDK's globals (native ST library, GL settings, device tuning; none of
// them exist here). The app never hands the SDK a context, and the stand-in sessions need none.
package com.yy.mediaframework;

import android.content.Context;

import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel;

public class YYVideoSDK {

    private static final YYVideoSDK INSTANCE = new YYVideoSDK();

    public static YYVideoSDK getInstance() {
        return INSTANCE;
    }

    public Context getAppContext() {
        return null;
    }

    public void enableSTLibrary(boolean enable) {
    }

    public void setPhonePerformanceLevel(PhonePerformanceLevel level) {
    }

    public void setUseGLClear(boolean clear) {
    }
}
