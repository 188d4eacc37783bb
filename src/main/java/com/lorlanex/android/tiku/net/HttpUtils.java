/*
 * init takes a context and returns without doing anything.
 */
package com.lorlanex.android.tiku.net;

import android.content.Context;

/** The app's HTTP helpers' start; none of them needs the context here. */
public final class HttpUtils {

    private HttpUtils() {
    }

    public static void init(Context context) {
    }
}
