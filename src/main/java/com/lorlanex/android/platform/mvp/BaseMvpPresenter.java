/*
 * A base presenter that keeps the attached view and one CompositeSubscription. Subclasses add
 * their request subscriptions to it, and onDetach unsubscribes them all and nulls the view.
 */
package com.lorlanex.android.platform.mvp;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the attached view and the subscriptions of its requests; detaching drops both, so no
 * answer reaches a view that is gone.
 */
public class BaseMvpPresenter<V extends MvpView> implements MvpPresenter<V> {

    private V mvpView;
    private final CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Override
    public void onAttach(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void onDetach() {
        // clear, unlike unsubscribe, leaves the composite usable, so the presenter can be attached
        // again and add new subscriptions.
        compositeSubscription.clear();
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }

    public CompositeSubscription getCompositeSubscription() {
        return compositeSubscription;
    }
}
