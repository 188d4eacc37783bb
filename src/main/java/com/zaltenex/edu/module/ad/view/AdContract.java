/*
 * MVP contract for the ad: the view shows given ad text; the presenter adds nothing.
 */
package com.zaltenex.edu.module.ad.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface AdContract {

    interface View extends IView<Presenter> {
        void showAd(String ad);
    }

    interface Presenter extends IPresenter<View> {
    }
}
