/*
 * Reads the signed-in user's id and tokens from the EduPrefStore singleton. The two token getters
 * use the TikuApp instance as their context, so callers need not pass one.
 */
package com.lorlanex.android.tiku.utils;

import android.content.Context;

import com.lorlanex.android.tiku.TikuApp;
import com.lorlanex.android.tiku.storage.sp.EduPrefStore;

/** The signed-in user as the app stores it. */
public final class UserHelper {

    private UserHelper() {
    }

    public static long getUserId(Context context) {
        return EduPrefStore.getInstance().getUserId(context);
    }

    /** The user's security token, null when nobody is signed in. */
    public static String getUserSecToken() {
        return EduPrefStore.getInstance().getUserSecToken(TikuApp.getInstance());
    }

    /** The user's token for the question-bank API ("" when nobody is signed in). */
    public static String getAuthorization() {
        String token = EduPrefStore.getInstance().getUserToken(TikuApp.getInstance());
        // A missing token becomes an empty string, so callers always get a non-null value.
        return token == null ? "" : token;
    }
}
