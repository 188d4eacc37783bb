/*
 * Maps each OnScreenOrientationChangedEvent to setPortrait while a view is attached; the value is
 * true only for ScreenOrientation.Portrait.
 */
package com.zaltenex.edu.module.portraitlayout.view;

import com.zaltenex.edu.component.viewstate.message.OnScreenOrientationChangedEvent;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The portrait-only parts of the class layout follow the screen orientation.
 */
public class PortraitLayoutPresenter extends ViewPresenter<PortraitLayoutContract.View>
        implements PortraitLayoutContract.Presenter {

    public void onEventMainThread(OnScreenOrientationChangedEvent event) {
        if (view != null) {
            // Every orientation other than Portrait, whatever its value, hides the portrait parts.
            view.setPortrait(event.getScreenOrientation() == ScreenOrientation.Portrait);
        }
    }
}
