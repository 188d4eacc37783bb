package com.zaltenex.ghost.pattern.mvp;

/**
 * A view of the MVP pattern. Each module's contract declares the view's own calls and its
 * setPresenter; the screen that owns the view only destroys it.
 */
public interface IView {
    void destroy();
}
