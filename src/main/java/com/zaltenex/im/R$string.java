/*
 * Holds the integer resource identifier for the app name string.
 */
package com.zaltenex.im;

public final class R$string {
    public static final int app_name = 2131820594;

    private R$string() {
    }
}
