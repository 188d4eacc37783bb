package com.zaltenex.edu.module.whiteboardcontrol.view;

import com.zaltenex.ghost.pattern.mvp.EventPresenter;

/**
 * Portrait has no whiteboard tools; the pair only keeps its place among the portrait views.
 */
public class WhiteboardControlPresenter extends EventPresenter implements WhiteboardControlContract.Presenter {

    @Override
    public void attachView(WhiteboardControlContract.View view) {
    }

    @Override
    public void detachView() {
    }
}
