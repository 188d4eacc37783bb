/*
 * userAgent is a mutable static string that stays null until some code assigns it.
 */
package com.lorlanex.android.tiku.net;

/** Settings of the app's HTTP requests. */
public class HttpConfig {
    public static String userAgent;
}
