package com.zaltenex.ghost.pattern.mvp;

/**
 * A view; each module's contract adds its own calls and setPresenter.
 */
public interface IView {
    void destroy();
}
