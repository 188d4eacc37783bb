/*
 * Stand-in for com.yy.hiidostatis.api.HiidoSDK, the Hiido analytics SDK (not served): the instance,
 * its options (e: a switch the app turns on) and its start. It keeps what it is given and sends
 * nothing.
 */
package com.yy.hiidostatis.api;

import android.content.Context;

public final class HiidoSDK {

    public static final class Options {
        public boolean e;
    }

    private static final HiidoSDK INSTANCE = new HiidoSDK();

    private final Options options = new Options();
    private String appKey;
    private String appId;
    private String channel;
    private OnStatisListener listener;

    public static HiidoSDK instance() {
        return INSTANCE;
    }

    public Options getOptions() {
        return options;
    }

    public void init(Context context, String appKey, String appId, String channel, OnStatisListener listener) {
        this.appKey = appKey;
        this.appId = appId;
        this.channel = channel;
        this.listener = listener;
    }
}
