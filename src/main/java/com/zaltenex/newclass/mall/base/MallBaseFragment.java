/*
 * Shop fragments add their request subscriptions to one CompositeSubscription, which onDestroy
 * unsubscribes. After that, the composite unsubscribes anything added at once, so requests started
 * later never deliver.
 */
package com.zaltenex.newclass.mall.base;

import androidx.fragment.app.Fragment;

import rx.subscriptions.CompositeSubscription;

/**
 * The base of the shop's fragments: the requests they start end with them.
 */
public abstract class MallBaseFragment extends Fragment {
    protected CompositeSubscription compositeSubscription = new CompositeSubscription();

    /** The page name the shop's statistics and links give as the source. */
    protected abstract String getPageName();

    @Override
    public void onDestroy() {
        super.onDestroy();
        compositeSubscription.unsubscribe();
    }
}
