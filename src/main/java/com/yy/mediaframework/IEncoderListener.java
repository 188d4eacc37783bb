/*
 * Receives an encoder session's output. Every encoded frame arrives with its valid length, its
 * timing, its codec and orientation details. Separate one-off notices report rate, size, codec or
 * parameter changes and the first encoded frame.
 */
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderType;

/** What an encoder session reports back: encoded frames, stats and size changes. */
public interface IEncoderListener {

    void onEncodeFrameData(byte[] data, int dataLen, long ptsUs, long dtsUs, int frameType,
                           VideoEncoderType encodeType, int rotation, int fillMode);

    void onEncodeStat(int bitRate, int frameRate);

    void onEncodeResolution(int width, int height);

    void onEncoderSwitch();

    void onEncodeEncParam(String encParam);

    void onEncodeFirstFrame();

    void onWaterMarkSizeChange(int width, int height);
}
