/*
 * Contract for the portrait-only layout parts: the view is told whether the screen is portrait.
 */
package com.zaltenex.edu.module.portraitlayout.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface PortraitLayoutContract {

    interface View extends IView<Presenter> {
        void setPortrait(boolean portrait);
    }

    interface Presenter extends IPresenter<View> {
    }
}
