/*
 * Stand-in for the Sensors Analytics SDK's entry point (not served): track() logs the event and its
 * properties instead of sending them. Only the members the exam channel calls (the full stand-in is
 * issue4's).
 */
package com.sensorsdata.analytics.android.sdk;

import android.util.Log;

import org.json.JSONObject;

public class SensorsDataAPI {
    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        Log.i("SensorsDataAPI", eventName + " " + properties);
    }
}
