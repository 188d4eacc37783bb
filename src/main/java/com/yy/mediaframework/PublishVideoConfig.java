/*
 * Inherits every encoder default and adds a publish mode. The mode is fixed at construction and
 * has no other setter here.
 */
package com.yy.mediaframework;

import com.yy.mediaframework.base.VideoEncoderConfig;

/** An encoder config handed in by the publisher, with its publish mode. */
public class PublishVideoConfig extends VideoEncoderConfig {

    public int mPublishMode;

    public PublishVideoConfig(int publishMode) {
        mPublishMode = publishMode;
    }
}
