package com.yy.mediaframework.gpuimage.custom;

/** A beauty filter run on the GPU over the camera picture. */
public interface IGPUProcess {
}
