/*
 * Picks the hardware H.264 encoder or the software x264 one.
 */
package com.yy.mediaframework.base;

public enum VideoEncoderType {
    HARD_ENCODER_H264, SOFT_ENCODER_X264
}
