/*
 * Stand-in for the Thunder live SDK's encoder settings (com.thunder.livesdk, not served).
 */
package com.thunder.livesdk;

public class ThunderVideoEncoderConfiguration {
    public int publishMode;
    public int playType;
}
