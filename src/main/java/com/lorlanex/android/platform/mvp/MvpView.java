/*
 * Callbacks a presenter uses to turn a loading indicator on and off around its requests.
 */
package com.lorlanex.android.platform.mvp;

/** A view a presenter reports to; shows its loading state while a request that wants it runs. */
public interface MvpView {
    void showLoading();

    void hideLoading();
}
