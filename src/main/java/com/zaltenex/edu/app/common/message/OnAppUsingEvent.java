/*
 * Event carrying the int id of the app being used.
 */
package com.zaltenex.edu.app.common.message;

public class OnAppUsingEvent {
    private final int appId;

    public OnAppUsingEvent(int appId) {
        this.appId = appId;
    }

    public int getAppId() {
        return appId;
    }
}
