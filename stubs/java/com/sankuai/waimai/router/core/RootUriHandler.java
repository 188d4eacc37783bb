/* Stand-in for com.sankuai.waimai.router.core.RootUriHandler of WMRouter (not served): the root of URI routing. */
package com.sankuai.waimai.router.core;

import android.content.Context;

public class RootUriHandler {

    private final Context context;

    public RootUriHandler(Context context) {
        this.context = context.getApplicationContext();
    }
}
