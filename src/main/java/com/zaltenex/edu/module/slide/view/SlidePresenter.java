/*
 * Holds the panel's open state in the presenter, pushes it to each newly attached view and flips
 * it on every SwitchSlideEvent, so a recreated view always shows the current state.
 */
package com.zaltenex.edu.module.slide.view;

import com.zaltenex.edu.app.AppControl;
import com.zaltenex.edu.module.slide.message.SwitchSlideEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The side panel starts closed; each SwitchSlideEvent opens or closes it.
 */
public class SlidePresenter extends ViewPresenter<SlideContract.View> implements SlideContract.Presenter {

    /**
     * False at start, so the panel begins closed.
     */
    private boolean shown;

    public SlidePresenter(AppControl appControl) {
    }

    @Override
    public void attachView(SlideContract.View view) {
        this.view = view;
        // Pushes the state at once so that a view attached after several toggles still matches.
        view.setShown(shown);
    }

    public void onEventMainThread(SwitchSlideEvent event) {
        // Flips even with no view attached; the next attachView brings the view up to date.
        shown = !shown;
        if (view != null) {
            view.setShown(shown);
        }
    }
}
