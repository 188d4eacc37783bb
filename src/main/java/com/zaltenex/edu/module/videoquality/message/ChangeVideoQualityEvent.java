/*
 * Immutable request naming the VideoQuality to switch to.
 */
package com.zaltenex.edu.module.videoquality.message;

import com.zaltenex.edu.component.videoquality.model.VideoQuality;

public class ChangeVideoQualityEvent {
    private final VideoQuality videoQuality;

    public ChangeVideoQualityEvent(VideoQuality videoQuality) {
        this.videoQuality = videoQuality;
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }
}
