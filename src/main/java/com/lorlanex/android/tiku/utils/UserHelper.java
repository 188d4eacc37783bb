package com.lorlanex.android.tiku.utils;

/** Smallest form (issue5) until the owner's (issue4) lands: the signed-in user's token. */
public final class UserHelper {

    private UserHelper() {
    }

    public static String getAuthorization() {
        return "";
    }
}
