/*
 * Gson fills these public fields from the account server's JSON reply; isSuccessful looks only at
 * code, never at msg or data.
 */
package com.lorlanex.android.account.response;

/** The account server's answer: code 0 is success; data says whether this device's session was kicked off. */
public class UserResponseRes {

    public int code;
    public String msg;
    public Data data;

    public static class Data {
        /** 1 when another device's login replaced this session. */
        public int doKick;
        /** What the server tells about the login that replaced it. */
        public Object msginfo;
    }

    public boolean isSuccessful() {
        return code == 0;
    }
}
