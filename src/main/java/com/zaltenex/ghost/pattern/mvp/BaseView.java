/*
 * Stores the presenter and then attaches itself. The cast to V is unchecked, so a subclass must
 * really be a V.
 */
package com.zaltenex.ghost.pattern.mvp;

/**
 * A view of type V: setPresenter attaches it to its presenter, destroy detaches it.
 */
public abstract class BaseView<V, P extends IPresenter<V>> implements IView<P> {

    protected P presenter;

    @Override
    @SuppressWarnings("unchecked")
    public void setPresenter(P presenter) {
        this.presenter = presenter;
        presenter.attachView((V) this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
    }
}
