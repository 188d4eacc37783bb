package com.zaltenex.newclass.order;

import android.content.Context;

/** The order module's settings: the pay channels' app ids. */
public final class OrderModuleConfiguration {

    private static Context context;
    private static boolean debug;
    private static String wxAppId;
    private static String jdPayAppId;
    private static String wxPayAppId;
    private static String appId;

    private OrderModuleConfiguration() {
    }

    public static void init(Context ctx, boolean isDebug, String wechatAppId, String jdPayId, String wechatPayAppId,
                            String id) {
        context = ctx.getApplicationContext();
        debug = isDebug;
        wxAppId = wechatAppId;
        jdPayAppId = jdPayId;
        wxPayAppId = wechatPayAppId;
        appId = id;
    }

    public static String getJdPayAppId() {
        return jdPayAppId;
    }
}
