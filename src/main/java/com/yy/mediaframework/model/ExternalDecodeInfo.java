package com.yy.mediaframework.model;

/** Decode information of an external video. */
public class ExternalDecodeInfo {
}
