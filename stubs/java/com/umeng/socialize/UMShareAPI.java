/* Stand-in for com.umeng.socialize.UMShareAPI, Umeng share (not served): one instance per app, sharing nothing. */
package com.umeng.socialize;

import android.content.Context;

public final class UMShareAPI {

    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }
}
