/*
 * An immutable bundle of the account module's settings, built through the nested Builder. Each
 * setter stores one value and returns the same Builder so calls can chain, and build copies every
 * value into a new ModuleConfig whose fields are all final. Setters may be called in any order or
 * left out: an unset string stays null, enabled stays false and orgId stays 0. AccountConfig.init
 * holds one of these for the rest of the module to read.
 */
package com.lorlanex.android.account;

import android.content.Context;

/** The account module's settings, made by its Builder. */
public class ModuleConfig {

    /**
     * Always an application context, because the Builder converts whatever context it receives, so
     * keeping it here does not hold on to an activity.
     */
    public final Context context;
    public final String appId;
    public final String appKey;
    public final String appSecret;
    public final String userAgent;
    public final String versionName;
    public final boolean enabled;
    public final String privateProtocolUrl;
    public final String userProtocolUrl;
    public final String deviceId;
    public final String deviceInfo;
    public final String deviceModel;
    public final String oneKeyLoginSecret;
    public final String wxAppId;
    public final String wxAppSecret;
    public final int orgId;

    /**
     * Copies the builder's values at the moment build runs, so setter calls made on the same
     * Builder afterwards do not change this instance.
     */
    private ModuleConfig(Builder b) {
        context = b.context;
        appId = b.appId;
        appKey = b.appKey;
        appSecret = b.appSecret;
        userAgent = b.userAgent;
        versionName = b.versionName;
        enabled = b.enabled;
        privateProtocolUrl = b.privateProtocolUrl;
        userProtocolUrl = b.userProtocolUrl;
        deviceId = b.deviceId;
        deviceInfo = b.deviceInfo;
        deviceModel = b.deviceModel;
        oneKeyLoginSecret = b.oneKeyLoginSecret;
        wxAppId = b.wxAppId;
        wxAppSecret = b.wxAppSecret;
        orgId = b.orgId;
    }

    /**
     * Mutable and not synchronized. One builder can produce several configs, and each is a
     * snapshot of the builder's values when build was called.
     */
    public static class Builder {
        /**
         * Final because it is fixed in the constructor; it is the only value that has to be
         * supplied.
         */
        private final Context context;
        private String appId;
        private String appKey;
        private String appSecret;
        private String userAgent;
        private String versionName;
        private boolean enabled;
        private String privateProtocolUrl;
        private String userProtocolUrl;
        private String deviceId;
        private String deviceInfo;
        private String deviceModel;
        private String oneKeyLoginSecret;
        private String wxAppId;
        private String wxAppSecret;
        private int orgId;

        /**
         * Calls getApplicationContext on the argument, so a null context throws
         * NullPointerException here instead of inside build.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setAppKey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setAppSecret(String appSecret) {
            this.appSecret = appSecret;
            return this;
        }

        public Builder setUserAgent(String userAgent) {
            this.userAgent = userAgent;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setPrivateProtocolUrl(String url) {
            this.privateProtocolUrl = url;
            return this;
        }

        public Builder setUserProtocolUrl(String url) {
            this.userProtocolUrl = url;
            return this;
        }

        public Builder setDeviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder setDeviceInfo(String deviceInfo) {
            this.deviceInfo = deviceInfo;
            return this;
        }

        public Builder setDeviceModel(String deviceModel) {
            this.deviceModel = deviceModel;
            return this;
        }

        public Builder setOneKeyLoginSecret(String secret) {
            this.oneKeyLoginSecret = secret;
            return this;
        }

        public Builder setWxAppId(String wxAppId) {
            this.wxAppId = wxAppId;
            return this;
        }

        public Builder setWxAppSecret(String wxAppSecret) {
            this.wxAppSecret = wxAppSecret;
            return this;
        }

        public Builder setOrgId(int orgId) {
            this.orgId = orgId;
            return this;
        }

        /**
         * Checks no field: a missing appId, key or secret reaches the ModuleConfig as null, and
         * build always succeeds.
         */
        public ModuleConfig build() {
            return new ModuleConfig(this);
        }
    }
}
