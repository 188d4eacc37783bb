/*
 * Two-sided contract for the bad-signal warning: the presenter decides when to warn, and the view
 * only displays it.
 */
package com.zaltenex.edu.module.signal.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface SignalContract {

    interface View extends IView<Presenter> {
        void showBadSignal();
    }

    interface Presenter extends IPresenter<View> {
    }
}
