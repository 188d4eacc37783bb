/* Stand-in for com.sankuai.waimai.router.Router of WMRouter (not served): keeps the root handler it is started with. */
package com.sankuai.waimai.router;

import com.sankuai.waimai.router.core.RootUriHandler;

public final class Router {

    private static RootUriHandler rootHandler;

    private Router() {
    }

    public static void init(RootUriHandler handler) {
        rootHandler = handler;
    }
}
