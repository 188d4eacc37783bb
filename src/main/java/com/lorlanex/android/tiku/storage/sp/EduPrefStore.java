/*
 * A stateless singleton over one private SharedPreferences file. Each getter opens the file
 * through the Context it is given and reads a single key, so the values are always read fresh.
 */
package com.lorlanex.android.tiku.storage.sp;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's stored user settings (SharedPreferences "edu_pref"). */
public final class EduPrefStore {

    public static final String PREF_NAME = "edu_pref";
    public static final String KEY_USER_ID = "user_id";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String KEY_USER_SEC_TOKEN = "user_sec_token";

    private static final EduPrefStore INSTANCE = new EduPrefStore();

    private EduPrefStore() {
    }

    public static EduPrefStore getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public String getUserToken(Context context) {
        // Returns null when no token is stored, as with a signed-out user.
        return prefs(context).getString(KEY_USER_TOKEN, null);
    }

    public String getUserSecToken(Context context) {
        // Returns null when absent; MyIntentService-style checks should also treat an empty value
        // as signed out.
        return prefs(context).getString(KEY_USER_SEC_TOKEN, null);
    }

    public long getUserId(Context context) {
        // Returns 0 when no id is stored, so 0 stands for "no user".
        return prefs(context).getLong(KEY_USER_ID, 0L);
    }
}
