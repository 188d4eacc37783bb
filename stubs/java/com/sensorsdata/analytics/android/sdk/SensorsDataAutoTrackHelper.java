/*
 * Stand-in for the Sensors Analytics SDK's click auto-track helper (not served). Its Gradle plugin
 * injects these calls; the stand-in records nothing.
 */
package com.sensorsdata.analytics.android.sdk;

import android.view.View;

public class SensorsDataAutoTrackHelper {
    public static void trackViewOnClick(View view) {
    }
}
