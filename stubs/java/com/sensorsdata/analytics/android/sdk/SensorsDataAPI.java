/*
 * Stand-in for com.sensorsdata.analytics.android.sdk.SensorsDataAPI, the Sensors Analytics SDK (not
 * served): keeps the settings it is given; track() logs the event and its properties instead of
 * sending them.
 */
package com.sensorsdata.analytics.android.sdk;

import android.content.Context;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public final class SensorsDataAPI {

    public enum DebugMode {
        DEBUG_OFF, DEBUG_ONLY, DEBUG_AND_TRACK
    }

    public enum AutoTrackEventType {
        APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK
    }

    private static SensorsDataAPI instance = new SensorsDataAPI(null, DebugMode.DEBUG_OFF);

    private final String serverUrl;
    private final DebugMode debugMode;
    private final List<AutoTrackEventType> autoTrackEventTypes = new ArrayList<>();
    private final List<Class<?>> ignoredViewTypes = new ArrayList<>();
    private final JSONObject superProperties = new JSONObject();
    private boolean trackFragmentAppViewScreen;
    private boolean heatMap;

    private SensorsDataAPI(String serverUrl, DebugMode debugMode) {
        this.serverUrl = serverUrl;
        this.debugMode = debugMode;
    }

    public static synchronized SensorsDataAPI sharedInstance(Context context, String serverUrl, DebugMode debugMode) {
        instance = new SensorsDataAPI(serverUrl, debugMode);
        return instance;
    }

    /** The instance made by the three-argument form (before it, one that has no server). */
    public static synchronized SensorsDataAPI sharedInstance() {
        return instance;
    }

    public void track(String eventName, JSONObject properties) {
        android.util.Log.i("SensorsDataAPI", eventName + " " + properties);
    }

    public void trackFragmentAppViewScreen() {
        trackFragmentAppViewScreen = true;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypes) {
        autoTrackEventTypes.addAll(eventTypes);
    }

    public void enableHeatMap() {
        heatMap = true;
    }

    public void ignoreViewType(Class<?> viewType) {
        ignoredViewTypes.add(viewType);
    }

    public void registerSuperProperties(JSONObject properties) {
        try {
            for (java.util.Iterator<String> keys = properties.keys(); keys.hasNext(); ) {
                String key = keys.next();
                superProperties.put(key, properties.get(key));
            }
        } catch (org.json.JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
