/*
 * Of init's arguments, keeps only jdPayId in a static field; getJdPayAppId returns null until init
 * has run.
 */
package com.zaltenex.newclass.order;

import android.content.Context;

/** The order module's settings: the JD Pay app id. */
public final class OrderModuleConfiguration {

    private static String jdPayAppId;

    private OrderModuleConfiguration() {
    }

    public static void init(Context ctx, boolean isDebug, String wechatAppId, String jdPayId, String wechatPayAppId,
                            String id) {
        jdPayAppId = jdPayId;
    }

    public static String getJdPayAppId() {
        return jdPayAppId;
    }
}
