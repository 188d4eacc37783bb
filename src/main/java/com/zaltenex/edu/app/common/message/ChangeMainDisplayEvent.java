/*
 * Event carrying the AppType that should become the main display.
 */
package com.zaltenex.edu.app.common.message;

import com.zaltenex.edu.app.AppType;

public class ChangeMainDisplayEvent {
    private final AppType appType;

    public ChangeMainDisplayEvent(AppType appType) {
        this.appType = appType;
    }

    public AppType getAppType() {
        return appType;
    }
}
