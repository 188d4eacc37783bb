/*
 * Holds the current VideoQuality, starting at Standard, and changes it on request: while
 * initialised it listens on the default EventBus, and a ChangeVideoQualityEvent naming a different
 * quality updates the field and posts OnVideoQualityChangeEvent. onInit and onUninit must be
 * paired so the subscription does not outlive the component.
 */
package com.zaltenex.edu.component.videoquality;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.component.videoquality.model.VideoQuality;
import com.zaltenex.edu.module.videoquality.message.ChangeVideoQualityEvent;
import com.zaltenex.edu.module.videoquality.message.OnVideoQualityChangeEvent;

import de.greenrobot.event.EventBus;

/**
 * The class's Quality state; its module's presenters read it.
 */
public class QualityComponent extends BaseComponent {
    private VideoQuality videoQuality = VideoQuality.Standard;

    @Override
    public ComponentType getType() {
        return ComponentType.Quality;
    }

    @Override
    protected void onInit() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onUninit() {
        EventBus.getDefault().unregister(this);
    }

    public VideoQuality getVideoQuality() {
        return videoQuality;
    }

    public void onEventMainThread(ChangeVideoQualityEvent event) {
        // A request for the quality already set posts nothing, so listeners hear only real
        // changes.
        if (videoQuality != event.getVideoQuality()) {
            videoQuality = event.getVideoQuality();
            EventBus.getDefault().post(new OnVideoQualityChangeEvent(videoQuality));
        }
    }
}
