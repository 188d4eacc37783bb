/*
 * Contract for the portrait float buttons: the view shows or hides the rank button, and the
 * presenter reacts to goods and rank taps.
 */
package com.zaltenex.edu.module.floataction.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface FloatActionContract {

    interface View extends IView<Presenter> {
        void updateRank(boolean visible);
    }

    interface Presenter extends IPresenter<View> {
        void showGoods();

        void showRank();
    }
}
