/*
 * init takes a context and does nothing, so callers can invoke it at any time.
 */
package com.lorlanex.android.tiku.kf;

import android.content.Context;

/** Online customer service's start; no screen of it is in this app. */
public final class KFHelper {

    private KFHelper() {
    }

    public static void init(Context context) {
    }
}
