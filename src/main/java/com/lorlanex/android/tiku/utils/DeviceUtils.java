/*
 * Supplies a device id and the device description. The id prefers the system's Android id; failing
 * that, it reads or creates a random UUID kept in a private preferences file, so it survives
 * restarts but not a data wipe.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public final class DeviceUtils {

    private static final String PREF_NAME = "device";
    private static final String KEY_DEVICE_ID = "device_id";

    private DeviceUtils() {
    }

    /** The device's Android id; where there is none, an id made once and kept by the app. */
    public static synchronized String getDeviceId(Context context) {
        // Can be null or empty on some devices, which sends the code to the stored fallback.
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_DEVICE_ID, null);
        // The first call with no Android id creates the UUID and saves it with apply, which writes
        // in the background. The method lock keeps two threads in this process from creating
        // different ids.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_DEVICE_ID, id).apply();
        }
        return id;
    }

    /** The device description sent with feedback and crash logs. */
    public static String collectDeviceInfo(Context context) {
        // Returns the cached DeviceInfo's JSON, so it repeats the values taken at that object's
        // creation.
        return DeviceInfo.getInstance(context).toJson();
    }
}
