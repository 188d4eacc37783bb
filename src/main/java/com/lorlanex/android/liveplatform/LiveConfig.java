/*
 * A static holder of the live platform's settings: a nested immutable ModuleConfig built by a
 * chained Builder, stored by init and read back by getConfig, which returns null before init runs.
 * Unset strings stay null and orgId stays 0.
 */
package com.lorlanex.android.liveplatform;

/** Holds the live platform module's settings. */
public final class LiveConfig {

    private static ModuleConfig config;

    private LiveConfig() {
    }

    public static void init(ModuleConfig moduleConfig) {
        config = moduleConfig;
    }

    public static ModuleConfig getConfig() {
        return config;
    }

    /**
     * Unlike the account config, this one takes no context, so building it needs no Android
     * component.
     */
    public static class ModuleConfig {
        public final String appId;
        public final String imKey;
        public final int orgId;
        public final String wxAppId;
        public final String wxPayAppId;
        public final String appSignKey;

        /**
         * All fields are final and copied from the Builder at build time, so later setter calls do
         * not alter a config that is already built.
         */
        private ModuleConfig(Builder b) {
            appId = b.appId;
            imKey = b.imKey;
            orgId = b.orgId;
            wxAppId = b.wxAppId;
            wxPayAppId = b.wxPayAppId;
            appSignKey = b.appSignKey;
        }

        /**
         * Each setter returns this so calls can chain; build may run several times, and each call
         * gives a separate snapshot.
         */
        public static class Builder {
            private String appId;
            private String imKey;
            private int orgId;
            private String wxAppId;
            private String wxPayAppId;
            private String appSignKey;

            public Builder setAppId(String appId) {
                this.appId = appId;
                return this;
            }

            public Builder setImKey(String imKey) {
                this.imKey = imKey;
                return this;
            }

            public Builder setOrgId(int orgId) {
                this.orgId = orgId;
                return this;
            }

            public Builder setWxAppId(String wxAppId) {
                this.wxAppId = wxAppId;
                return this;
            }

            public Builder setWxPayAppId(String wxPayAppId) {
                this.wxPayAppId = wxPayAppId;
                return this;
            }

            public Builder setAppSignKey(String appSignKey) {
                this.appSignKey = appSignKey;
                return this;
            }

            /**
             * Checks no value, so build always succeeds.
             */
            public ModuleConfig build() {
                return new ModuleConfig(this);
            }
        }
    }
}
