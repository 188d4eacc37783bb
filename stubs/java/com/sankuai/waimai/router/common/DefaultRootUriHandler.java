/* Stand-in for com.sankuai.waimai.router.common.DefaultRootUriHandler of WMRouter (not served). */
package com.sankuai.waimai.router.common;

import android.content.Context;

import com.sankuai.waimai.router.core.RootUriHandler;

public class DefaultRootUriHandler extends RootUriHandler {

    public DefaultRootUriHandler(Context context) {
        super(context);
    }
}
