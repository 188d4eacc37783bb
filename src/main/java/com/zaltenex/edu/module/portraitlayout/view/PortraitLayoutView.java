package com.zaltenex.edu.module.portraitlayout.view;

import android.content.res.Configuration;
import android.view.View;

/**
 * The divider under the portrait video and the portrait bottom background, shown in portrait only.
 */
public class PortraitLayoutView implements PortraitLayoutContract.View {

    private final View centerVideoDivider;
    private final View bottomBg;
    private PortraitLayoutContract.Presenter presenter;

    public PortraitLayoutView(View centerVideoDivider, View bottomBg) {
        this.centerVideoDivider = centerVideoDivider;
        this.bottomBg = bottomBg;
        setPortrait(bottomBg.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setPortrait(boolean portrait) {
        int visibility = portrait ? View.VISIBLE : View.GONE;
        centerVideoDivider.setVisibility(visibility);
        bottomBg.setVisibility(visibility);
    }

    @Override
    public void setPresenter(PortraitLayoutContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
    }
}
