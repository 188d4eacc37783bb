/*
 * Contract for the share prompt: the view shows itself, and the presenter's share method starts a
 * share.
 */
package com.zaltenex.edu.module.share.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ShareContract {

    interface View extends IView<Presenter> {
        void showView();
    }

    interface Presenter extends IPresenter<View> {
        void share();
    }
}
