/*
 * Mutable encoder settings. A fresh config asks for 368x640 at 15 fps, 800 000 bps, hardware H.264
 * and an empty parameter string. Callers overwrite the public fields directly, and toString prints
 * them for logs.
 */
package com.yy.mediaframework.base;

/** What the encoder produces: size, bitrate (bps), frame rate, codec and its parameters. */
public class VideoEncoderConfig {

    public int mEncodeWidth = 368;
    public int mEncodeHeight = 640;
    public int mBitRate = 800_000;
    public int mFrameRate = 15;
    public VideoEncoderType mEncodeType = VideoEncoderType.HARD_ENCODER_H264;
    public String mEncodeParameter = "";

    @Override
    public String toString() {
        return "VideoEncoderConfig{" + mEncodeWidth + "x" + mEncodeHeight + "@" + mFrameRate + ", bitrate="
                + mBitRate + ", " + mEncodeType + ", param=" + mEncodeParameter + "}";
    }
}
