/*
 * Stand-in for the Thunder live SDK's notification types (com.thunder.livesdk, not served): the
 * room bitrate statistics the engine reports.
 */
package com.thunder.livesdk;

public class ThunderNotification {
    public static class RoomStats {
        public int txBitrate;
        public int rxBitrate;
        public int txAudioBitrate;
        public int rxAudioBitrate;
        public int txVideoBitrate;
        public int rxVideoBitrate;
    }
}
