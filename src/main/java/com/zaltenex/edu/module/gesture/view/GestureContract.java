/*
 * Contract for the gesture layer; neither side adds methods beyond the MVP base interfaces.
 */
package com.zaltenex.edu.module.gesture.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface GestureContract {

    interface View extends IView<Presenter> {
    }

    interface Presenter extends IPresenter<View> {
    }
}
