/*
 * Static holder of the account ModuleConfig: getConfig returns null until init runs, and a later
 * init replaces the held config.
 */
package com.lorlanex.android.account;

/** Holds the account module's settings for the module's parts. */
public final class AccountConfig {

    private static ModuleConfig config;

    private AccountConfig() {
    }

    public static void init(ModuleConfig moduleConfig) {
        config = moduleConfig;
    }

    public static ModuleConfig getConfig() {
        return config;
    }
}
