/*
 * Stand-in for com.livefront.bridge.Bridge (served only from JitPack), which keeps saved instance
 * state out of the system's Bundle: here it only keeps the handler that saves and restores it.
 */
package com.livefront.bridge;

import android.content.Context;

public final class Bridge {

    private static SavedStateHandler handler;

    private Bridge() {
    }

    public static void initialize(Context context, SavedStateHandler savedStateHandler) {
        handler = savedStateHandler;
    }
}
