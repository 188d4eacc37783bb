/*
 * Lists GPU filter kinds; BeautyFace is the only value.
 */
package com.yy.mediaframework.gpuimage;

public enum FilterType {
    BeautyFace
}
