/*
 * Reads values from the app's own manifest. Each named getter reads one meta-data key through
 * MetaData.getString and returns null when the key is missing. The version getters read the
 * installed package info and turn a lookup failure into an unchecked exception.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** Reads the app's settings from its manifest: meta-data and package info. */
public final class Manifest {

    private Manifest() {
    }

    public static String getAppId(Context context) {
        return MetaData.getString(context, "APP_ID");
    }

    public static String getStringAppId(Context context) {
        return MetaData.getString(context, "STRING_APP_ID");
    }

    public static String getAppImKey(Context context) {
        return MetaData.getString(context, "IM_KEY");
    }

    public static String getUserAppKey(Context context) {
        return MetaData.getString(context, "USER_APP_KEY");
    }

    public static String getUserAppSecret(Context context) {
        return MetaData.getString(context, "USER_APP_SECRET");
    }

    public static String getAppSignKey(Context context) {
        return MetaData.getString(context, "APP_SIGN_KEY");
    }

    public static String getUmengKey(Context context) {
        return MetaData.getString(context, "UMENG_APPKEY");
    }

    public static int getVersionCode(Context context) {
        // Uses the int versionCode field, which holds only the lower part of a long version code.
        return packageInfo(context).versionCode;
    }

    public static String getVersionName(Context context) {
        return packageInfo(context).versionName;
    }

    private static PackageInfo packageInfo(Context context) {
        try {
            // Flag 0 asks for the basic package info, which includes both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app looking up its own package is not expected to fail, so the checked exception
            // becomes an unchecked one.
            throw new IllegalStateException(e);
        }
    }

    /** The application's meta-data. */
    public static final class MetaData {

        private MetaData() {
        }

        /** The value under the key as text, null when the manifest has none. */
        public static String getString(Context context, String key) {
            try {
                // Without GET_META_DATA the returned info has no meta-data bundle at all.
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                // The bundle is null when the manifest declares no meta-data.
                Object value = metaData == null ? null : metaData.get(key);
                // A manifest value that parses as a number is stored as a number. String.valueOf
                // turns it back into text, so a value of 123 is returned as "123".
                return value == null ? null : String.valueOf(value);
            } catch (PackageManager.NameNotFoundException e) {
                // Unlike packageInfo, a failed lookup returns null here instead of throwing.
                return null;
            }
        }
    }
}
