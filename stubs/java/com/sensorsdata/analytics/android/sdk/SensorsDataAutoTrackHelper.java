/*
 * Stand-in for the Sensors Analytics SDK's auto-track helper (not served): the calls its Gradle
 * plugin injects record nothing here.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.DialogInterface;

public class SensorsDataAutoTrackHelper {
    public static void trackDialog(DialogInterface dialog, int which) {
    }
}
