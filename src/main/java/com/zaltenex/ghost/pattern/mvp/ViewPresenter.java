package com.zaltenex.ghost.pattern.mvp;

/**
 * An EventPresenter that holds its view from attachView until detachView.
 */
public abstract class ViewPresenter<V> extends EventPresenter {

    protected V view;

    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
