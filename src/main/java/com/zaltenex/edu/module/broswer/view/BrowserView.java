/*
 * View holding no state: setPresenter attaches it at once, and destroy has nothing to release.
 */
package com.zaltenex.edu.module.broswer.view;

import android.content.Context;

public class BrowserView implements BrowserContract.View {

    public BrowserView(Context context) {
    }

    @Override
    public void setPresenter(BrowserContract.Presenter presenter) {
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
    }
}
