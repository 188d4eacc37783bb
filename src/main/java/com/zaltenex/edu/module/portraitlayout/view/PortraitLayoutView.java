/*
 * Shows or hides the portrait divider and the bottom background together. The constructor sets
 * them from the current configuration, and later orientation events set them through the
 * presenter.
 */
package com.zaltenex.edu.module.portraitlayout.view;

import android.content.res.Configuration;
import android.view.View;

import com.zaltenex.ghost.pattern.mvp.BaseView;

/**
 * The divider under the portrait video and the portrait bottom background, shown in portrait only.
 */
public class PortraitLayoutView extends BaseView<PortraitLayoutContract.View, PortraitLayoutContract.Presenter>
        implements PortraitLayoutContract.View {

    private final View centerVideoDivider;
    private final View bottomBg;

    public PortraitLayoutView(View centerVideoDivider, View bottomBg) {
        this.centerVideoDivider = centerVideoDivider;
        this.bottomBg = bottomBg;
        // Compares against landscape rather than portrait, so an undefined or square orientation
        // counts as portrait and the parts stay visible.
        setPortrait(bottomBg.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void setPortrait(boolean portrait) {
        int visibility = portrait ? View.VISIBLE : View.GONE;
        centerVideoDivider.setVisibility(visibility);
        bottomBg.setVisibility(visibility);
    }
}
