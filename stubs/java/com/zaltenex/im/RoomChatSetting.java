/*
 * Stand-in for the maker's IM room chat settings (com.zaltenex.im, not served): what the teacher
 * allows in the room chat (limits in seconds and characters, 0 = none).
 */
package com.zaltenex.im;

public class RoomChatSetting {
    boolean allChatDisabled;
    boolean myChatDisabled;
    long myChatEnableTime;
    long timeLimit;
    long lengthLimit;

    public boolean isAllChatDisabled() {
        return allChatDisabled;
    }

    public boolean isMyChatDisabled() {
        return myChatDisabled;
    }

    public long getMyChatEnableTime() {
        return myChatEnableTime;
    }

    public long getTimeLimit() {
        return timeLimit;
    }

    public long getLengthLimit() {
        return lengthLimit;
    }
}
