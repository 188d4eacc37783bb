package com.zaltenex.edu.module.controlbar.view;

import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.module.controlbar.message.SwitchControlBarVisibleEvent;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * The portrait control bar starts hidden; each SwitchControlBarVisibleEvent shows or hides it.
 */
public class ControlBarPresenter extends EventPresenter implements ControlBarContract.Presenter {

    private ControlBarContract.View view;
    private boolean shown;

    public ControlBarPresenter(ViewStateComponent viewStateComponent) {
    }

    @Override
    public void attachView(ControlBarContract.View view) {
        this.view = view;
        view.setShown(shown);
    }

    @Override
    public void detachView() {
        view = null;
    }

    public void onEventMainThread(SwitchControlBarVisibleEvent event) {
        shown = !shown;
        if (view != null) {
            view.setShown(shown);
        }
    }
}
