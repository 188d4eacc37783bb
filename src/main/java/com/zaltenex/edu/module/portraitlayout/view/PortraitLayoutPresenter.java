package com.zaltenex.edu.module.portraitlayout.view;

import com.zaltenex.edu.component.viewstate.message.OnScreenOrientationChangedEvent;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * The portrait-only parts of the class layout follow the screen orientation.
 */
public class PortraitLayoutPresenter extends EventPresenter implements PortraitLayoutContract.Presenter {

    private PortraitLayoutContract.View view;

    @Override
    public void attachView(PortraitLayoutContract.View view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void onEventMainThread(OnScreenOrientationChangedEvent event) {
        if (view != null) {
            view.setPortrait(event.getScreenOrientation() == ScreenOrientation.Portrait);
        }
    }
}
