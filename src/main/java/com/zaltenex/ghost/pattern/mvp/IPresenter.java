/*
 * The calls every presenter has: attach and detach a view, and destroy.
 */
package com.zaltenex.ghost.pattern.mvp;

/**
 * A presenter; each module's contract adds its own calls.
 */
public interface IPresenter<V> {
    void attachView(V view);

    void detachView();

    void destroy();
}
