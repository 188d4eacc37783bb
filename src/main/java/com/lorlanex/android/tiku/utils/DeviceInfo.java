/*
 * Gathers the device's identity, build, app version and screen size once, and serialises them to
 * JSON for requests. The single instance is built on the first getInstance call, so later calls
 * reuse those values.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

/** What the app tells servers about the device. */
public final class DeviceInfo {

    /**
     * Created lazily and guarded by the synchronized getInstance.
     */
    private static DeviceInfo instance;

    public final String devId;
    public final String model;
    public final String brand;
    public final String osVersion;
    public final String appVersion;
    public final int screenWidth;
    public final int screenHeight;

    private DeviceInfo(Context context) {
        // The screen size is taken at the first call in that moment's orientation. Later rotations
        // are not reflected.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        devId = DeviceUtils.getDeviceId(context);
        model = Build.MODEL;
        brand = Build.BRAND;
        osVersion = Build.VERSION.RELEASE;
        appVersion = Manifest.getVersionName(context);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // The application context keeps the instance from holding on to the Activity that
            // asked first.
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    public String toJson() {
        try {
            return new JSONObject()
                    .put("devId", devId)
                    .put("model", model)
                    .put("brand", brand)
                    .put("osVersion", osVersion)
                    .put("appVersion", appVersion)
                    .put("screen", screenWidth + "x" + screenHeight)
                    .toString();
        } catch (JSONException e) {
            // With literal keys and text values put should not throw, so a JSONException is turned
            // into an unchecked error instead of being declared.
            throw new IllegalStateException(e);
        }
    }
}
