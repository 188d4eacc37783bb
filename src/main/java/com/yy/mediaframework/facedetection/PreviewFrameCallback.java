package com.yy.mediaframework.facedetection;

/** Receives the camera session's preview frames. */
public interface PreviewFrameCallback {
}
