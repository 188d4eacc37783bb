/*
 * Publisher callbacks: each encoded frame with its timing, codec, rotation and fill mode, and the
 * new width and height of the stream named by streamId.
 */
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderType;

/** The publisher's listener: the encoded frames to send and the size of the published video. */
public interface IPublishListener {

    void onEncodeFrameData(byte[] data, int dataLen, long ptsUs, long dtsUs, int frameType,
                           VideoEncoderType encodeType, int rotation, int fillMode);

    void onUpdateVideoSizeChanged(long streamId, int width, int height);
}
