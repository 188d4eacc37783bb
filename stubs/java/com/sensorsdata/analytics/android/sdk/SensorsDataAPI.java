/*
 * Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAPI, the Sensors Analytics SDK (not
 * served): the settings it is given change nothing here; track() logs the event and its properties
 * instead of sending them.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

public final class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK
    }

    private static final SensorsDataAPI INSTANCE = new SensorsDataAPI();

    private SensorsDataAPI() {
    }

    public static SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        return INSTANCE;
    }

    public static SensorsDataAPI sharedInstance() {
        return INSTANCE;
    }

    public void track(String eventName, JSONObject properties) {
        android.util.Log.i("SensorsDataAPI", eventName + " " + properties);
    }

    public void trackFragmentAppViewScreen() {
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
    }

    public void enableHeatMap() {
    }

    public void ignoreViewType(Class<?> viewType) {
    }

    public void registerSuperProperties(JSONObject properties) {
    }
}
