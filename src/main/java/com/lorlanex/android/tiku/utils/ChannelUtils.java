/*
 * Picks the distribution channel from manifest meta-data, with a fixed fallback.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.text.TextUtils;

public final class ChannelUtils {

    private static final String DEFAULT_CHANNEL = "official";

    private ChannelUtils() {
    }

    /** The distribution channel written in the manifest. */
    public static String getChannel(Context context) {
        String channel = Manifest.MetaData.getString(context, "UMENG_CHANNEL");
        // An absent or empty value falls back to "official".
        return TextUtils.isEmpty(channel) ? DEFAULT_CHANNEL : channel;
    }
}
