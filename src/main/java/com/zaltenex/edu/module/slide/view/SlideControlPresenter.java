package com.zaltenex.edu.module.slide.view;

import com.zaltenex.edu.app.AppControl;
import com.zaltenex.edu.module.slide.message.SwitchSlideEvent;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;

import de.greenrobot.event.EventBus;

/**
 * The button that opens or closes the side panel.
 */
public class SlideControlPresenter extends EventPresenter implements SlideContract.ControlPresenter {

    public SlideControlPresenter(AppControl appControl) {
    }

    @Override
    public void attachView(SlideContract.ControlView view) {
    }

    @Override
    public void detachView() {
    }

    @Override
    public void switchSlide() {
        EventBus.getDefault().post(new SwitchSlideEvent());
    }
}
