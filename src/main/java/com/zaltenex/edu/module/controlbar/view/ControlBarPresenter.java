package com.zaltenex.edu.module.controlbar.view;

import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.module.controlbar.message.SwitchControlBarVisibleEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * The portrait control bar starts hidden; each SwitchControlBarVisibleEvent shows or hides it.
 */
public class ControlBarPresenter extends ViewPresenter<ControlBarContract.View>
        implements ControlBarContract.Presenter {

    private boolean shown;

    public ControlBarPresenter(ViewStateComponent viewStateComponent) {
    }

    @Override
    public void attachView(ControlBarContract.View view) {
        this.view = view;
        view.setShown(shown);
    }

    public void onEventMainThread(SwitchControlBarVisibleEvent event) {
        shown = !shown;
        if (view != null) {
            view.setShown(shown);
        }
    }
}
