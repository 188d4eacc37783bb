/*
 * Three device performance grades, ordered Level_0 through Level_2.
 */
package com.yy.mediaframework.gpuimage.custom;

public enum PhonePerformanceLevel {
    Level_0, Level_1, Level_2
}
