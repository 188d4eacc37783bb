/*
 * A view with no UI of its own: it only attaches itself to the presenter, and destroy does
 * nothing.
 */
package com.zaltenex.edu.module.gesture.view;

import android.content.Context;

/**
 * The activity hands its touches to the presenter; this view draws nothing.
 */
public class GestureView implements GestureContract.View {

    public GestureView(Context context) {
    }

    @Override
    public void setPresenter(GestureContract.Presenter presenter) {
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
    }
}
