/*
 * Immutable description of one encode step: size, base and maximum bitrate, base and maximum frame
 * rate, codec and parameter string. Every field is final and set by the constructor alone, so a
 * step never changes once built.
 */
package com.yy.mediaframework.inteligence.common;

import com.yy.mediaframework.base.VideoEncoderType;

/** One encode step that the encoder may switch to when the network changes. */
public class ResolutionModifyConfig {

    public final int mWidth;
    public final int mHeight;
    public final int mBitRate;
    public final int mMaxBitRate;
    public final int mFrameRate;
    public final int mMaxFrameRate;
    public final VideoEncoderType mEncodeType;
    public final String mEncodeParameter;

    /**
     * Arguments are stored exactly as given, with no range checks. A maximum below its base value,
     * or a null parameter string, is kept unchanged.
     */
    public ResolutionModifyConfig(int width, int height, int bitRate, int maxBitRate, int frameRate, int maxFrameRate,
                                  VideoEncoderType encodeType, String encodeParameter) {
        mWidth = width;
        mHeight = height;
        mBitRate = bitRate;
        mMaxBitRate = maxBitRate;
        mFrameRate = frameRate;
        mMaxFrameRate = maxFrameRate;
        mEncodeType = encodeType;
        mEncodeParameter = encodeParameter;
    }
}
