/*
 * view is set only between attachView and detachView and is null otherwise, so subclasses check it
 * before calling the view.
 */
package com.zaltenex.ghost.pattern.mvp;

/**
 * An EventPresenter that holds its view from attachView until detachView.
 */
public abstract class ViewPresenter<V> extends EventPresenter implements IPresenter<V> {

    protected V view;

    @Override
    public void attachView(V view) {
        this.view = view;
    }

    @Override
    public void detachView() {
        view = null;
    }
}
