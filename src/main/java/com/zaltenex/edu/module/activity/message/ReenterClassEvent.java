/*
 * Immutable message holding the appId, token and params strings for entering a class again, all
 * set once at construction.
 */
package com.zaltenex.edu.module.activity.message;

public class ReenterClassEvent {
    private final String appId;
    private final String token;
    private final String params;

    public ReenterClassEvent(String appId, String token, String params) {
        this.appId = appId;
        this.token = token;
        this.params = params;
    }

    public String getAppId() {
        return appId;
    }

    public String getToken() {
        return token;
    }

    public String getParams() {
        return params;
    }
}
