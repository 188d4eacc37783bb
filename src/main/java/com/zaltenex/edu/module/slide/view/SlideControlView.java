/*
 * Plain control view wrapped around an existing button: setPresenter routes clicks to switchSlide
 * and attaches the view, and destroy removes the click handler.
 */
package com.zaltenex.edu.module.slide.view;

import android.view.View;

public class SlideControlView implements SlideContract.ControlView {

    private final View showSlide;

    public SlideControlView(View showSlide) {
        this.showSlide = showSlide;
    }

    @Override
    public void setPresenter(SlideContract.ControlPresenter presenter) {
        // The lambda captures the presenter passed here, so calling setPresenter again replaces
        // the handler.
        showSlide.setOnClickListener(v -> presenter.switchSlide());
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        // Drops the listener so that later taps no longer reach the presenter.
        showSlide.setOnClickListener(null);
    }
}
