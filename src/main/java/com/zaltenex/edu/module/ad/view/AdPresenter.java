/*
 * Holds the ad text passed to its constructor and hands it, unchanged, to each view that attaches.
 */
package com.zaltenex.edu.module.ad.view;

import android.text.TextUtils;

import com.zaltenex.edu.component.ad.AdComponent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;

/**
 * Shows the launcher's ad, if it has one, when the class screen is built.
 */
public class AdPresenter extends ViewPresenter<AdContract.View> implements AdContract.Presenter {

    private final String adConfig;

    public AdPresenter(AdComponent adComponent, String adConfig) {
        this.adConfig = adConfig;
    }

    @Override
    public void attachView(AdContract.View view) {
        this.view = view;
        // TextUtils.isEmpty treats null and empty text alike, so neither opens the prompt.
        if (!TextUtils.isEmpty(adConfig)) {
            view.showAd(adConfig);
        }
    }
}
