/*
 * Two contract pairs for the side panel: a control pair whose presenter toggles the panel on a
 * tap, and a panel pair whose view is told whether to show.
 */
package com.zaltenex.edu.module.slide.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface SlideContract {

    interface ControlView extends IView<ControlPresenter> {
    }

    interface ControlPresenter extends IPresenter<ControlView> {
        /**
         * Requests a toggle; the control side does not know whether the panel is currently open.
         */
        void switchSlide();
    }

    interface View extends IView<Presenter> {
        void setShown(boolean shown);
    }

    interface Presenter extends IPresenter<View> {
    }
}
