package com.zaltenex.edu.module.broswer.view;

import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * Nothing opens a page in the class yet; the pair only keeps its place among the overlays.
 */
public class BrowserPresenter extends EventPresenter implements BrowserContract.Presenter {

    @Override
    public void attachView(BrowserContract.View view) {
    }

    @Override
    public void detachView() {
    }
}
