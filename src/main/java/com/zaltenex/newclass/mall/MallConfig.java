package com.zaltenex.newclass.mall;

/**
 * The shop module's settings, given by the app at its start.
 */
public class MallConfig {
    private static final MallConfig INSTANCE = new MallConfig();
    private ModuleConfig config = new ModuleConfig.Builder().build();

    public static MallConfig getInstance() {
        return INSTANCE;
    }

    public static void init(ModuleConfig config) {
        INSTANCE.config = config;
    }

    /** Whether the exam channel shows only the first lives and folds the rest behind an expand row. */
    public boolean isLiveFoldEnabled() {
        return true;
    }

    public static class ModuleConfig {
        private String wxAppId;
        private boolean debug;

        public static class Builder {
            private final ModuleConfig config = new ModuleConfig();

            public Builder setWxAppId(String wxAppId) {
                config.wxAppId = wxAppId;
                return this;
            }

            public Builder setDebug(boolean debug) {
                config.debug = debug;
                return this;
            }

            public ModuleConfig build() {
                return config;
            }
        }
    }
}
