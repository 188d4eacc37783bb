/*
 * Holds the mall's ModuleConfig in a static field that init sets and getConfig reads. getConfig
 * returns null before init, and a second init replaces the first. getInstance returns one fixed
 * object for switches that belong to the instance.
 */
package com.zaltenex.newclass.mall;

/** The mall module's settings, given by the app at its start. */
public final class MallConfig {

    private static final MallConfig INSTANCE = new MallConfig();
    private static ModuleConfig config;

    private MallConfig() {
    }

    public static void init(ModuleConfig moduleConfig) {
        config = moduleConfig;
    }

    public static ModuleConfig getConfig() {
        return config;
    }

    public static MallConfig getInstance() {
        return INSTANCE;
    }

    /** Whether the exam channel shows only the first lives and folds the rest behind an expand row. */
    public boolean isLiveFoldEnabled() {
        // Always on; no setting feeds it.
        return true;
    }

    /**
     * Immutable once built, and only its Builder can create one.
     */
    public static class ModuleConfig {
        public final String wxAppId;
        public final boolean debug;

        private ModuleConfig(Builder builder) {
            wxAppId = builder.wxAppId;
            debug = builder.debug;
        }

        public static class Builder {
            /**
             * Fields left unset keep their defaults: wxAppId null and debug false.
             */
            private String wxAppId;
            private boolean debug;

            public Builder setWxAppId(String wxAppId) {
                this.wxAppId = wxAppId;
                return this;
            }

            public Builder setDebug(boolean debug) {
                this.debug = debug;
                return this;
            }

            public ModuleConfig build() {
                return new ModuleConfig(this);
            }
        }
    }
}
