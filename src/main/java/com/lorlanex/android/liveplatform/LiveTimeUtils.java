/*
 * Checks the device clock against a window that includes both ends; a startTime later than endTime
 * always gives false.
 */
package com.lorlanex.android.liveplatform;

public class LiveTimeUtils {

    /** Whether a live lesson from startTime to endTime (ms) is on air now. */
    public static boolean isLiving(long startTime, long endTime) {
        long now = System.currentTimeMillis();
        return now >= startTime && now <= endTime;
    }
}
