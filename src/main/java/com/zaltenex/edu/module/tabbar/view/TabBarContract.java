/*
 * Contract for the portrait tab bar: a tap is passed to the presenter as a page choice, and the
 * view only marks the page it is told is selected.
 */
package com.zaltenex.edu.module.tabbar.view;

import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface TabBarContract {

    interface View extends IView<Presenter> {
        void setSelectedPage(PortraitPage page);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Asks for a page change; the view is not updated directly by this call.
         */
        void selectPage(PortraitPage page);
    }
}
