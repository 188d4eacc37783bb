/*
 * Immutable notice of the current VideoQuality; ToolbarPresenter shows its label when one arrives.
 */
package com.zaltenex.edu.module.videoquality.message;

import com.zaltenex.edu.component.videoquality.model.VideoQuality;

public class OnVideoQualityChangeEvent {
    private final VideoQuality videoQuality;

    public OnVideoQualityChangeEvent(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }
}
