/*
 * Process-wide mutable static values, filled at startup by the application class and read by
 * modules.
 */
package com.lorlanex.android.tiku;

public class Constants {
    public static String wxAppSecret = "";

    public static String wxAppId = "YOUR_WX_APP_ID";

    public static String userToken;

    public static String imKey = "";

    public static boolean featureEnabled = true;
}
