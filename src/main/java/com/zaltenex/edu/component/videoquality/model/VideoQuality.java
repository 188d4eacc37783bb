/*
 * Video quality levels a ChangeVideoQualityEvent can request; QualityComponent defaults to
 * Standard.
 */
package com.zaltenex.edu.component.videoquality.model;

public enum VideoQuality {
    Smooth, Standard, High
}
