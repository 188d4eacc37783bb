/* Stand-in for com.sankuai.waimai.router.Router of WMRouter (not served): nothing here routes through it. */
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.core.RootUriHandler;

public final class Router {

    private Router() {
    }

    public static void init(RootUriHandler handler) {
    }
}
