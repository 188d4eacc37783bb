/*
 * The calls every view has: receive its presenter, and destroy.
 */
package com.zaltenex.ghost.pattern.mvp;

/**
 * A view; each module's contract adds its own calls.
 */
public interface IView<P> {
    void setPresenter(P presenter);

    void destroy();
}
