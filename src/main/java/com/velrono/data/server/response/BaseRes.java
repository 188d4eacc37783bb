/*
 * Gson maps the JSON key "status" onto mStatus through the annotation.
 */
package com.velrono.data.server.response;

import com.google.gson.annotations.SerializedName;

/**
 * The status every server answer carries; code 0 is success.
 */
public class BaseRes {
    @SerializedName("status")
    public Status mStatus;

    public boolean isSuccessful() {
        // An answer with no status object counts as failed, not successful.
        return mStatus != null && mStatus.code == 0;
    }

    public static class Status {
        public int code;
        public String msg;
    }
}
