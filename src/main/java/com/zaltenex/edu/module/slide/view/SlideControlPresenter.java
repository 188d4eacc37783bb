/*
 * Turns a tap into a SwitchSlideEvent on the default EventBus. It keeps no state and never calls
 * its view; SlidePresenter tracks whether the panel is open.
 */
package com.zaltenex.edu.module.slide.view;

import com.zaltenex.edu.app.AppControl;
import com.zaltenex.edu.module.slide.message.SwitchSlideEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

import de.greenrobot.event.EventBus;

/**
 * The button that opens or closes the side panel.
 */
public class SlideControlPresenter extends ViewPresenter<SlideContract.ControlView>
        implements SlideContract.ControlPresenter {

    public SlideControlPresenter(AppControl appControl) {
    }

    @Override
    public void switchSlide() {
        // A new event on every tap; each one flips the panel once.
        EventBus.getDefault().post(new SwitchSlideEvent());
    }
}
