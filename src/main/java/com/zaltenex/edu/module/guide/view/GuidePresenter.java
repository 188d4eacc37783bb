/*
 * On attach, shows the guide at once without keeping the view, so detach has nothing to release.
 */
package com.zaltenex.edu.module.guide.view;

import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * Shows the guide once when the class screen is built.
 */
public class GuidePresenter extends EventPresenter implements GuideContract.Presenter {

    @Override
    public void attachView(GuideContract.View view) {
        view.showView();
    }

    @Override
    public void detachView() {
    }
}
