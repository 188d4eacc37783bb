package com.zaltenex.ghost.pattern.mvp;

/**
 * A presenter of the MVP pattern. Each module's contract declares attachView for its own view
 * type; the screen that owns the presenter only destroys it.
 */
public interface IPresenter {
    void detachView();

    void destroy();
}
