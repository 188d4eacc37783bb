/*
 * The Gson-filled base of every question-bank reply; isSuccessful looks only at code, never at
 * message.
 */
package com.lorlanex.android.tiku.data.response;

/** The shape every question-bank answer shares: code 0 on success, else a message. */
public class BaseRes {
    public int code;
    public String message;

    public boolean isSuccessful() {
        return code == 0;
    }
}
