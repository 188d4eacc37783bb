package com.zaltenex.ghost.pattern.mvp;

/**
 * A presenter; each module's contract adds attachView for its own view type.
 */
public interface IPresenter {
    void detachView();

    void destroy();
}
