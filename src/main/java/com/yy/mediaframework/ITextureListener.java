package com.yy.mediaframework;

/** Receives the camera session's preview textures. */
public interface ITextureListener {
}
