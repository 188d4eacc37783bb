/*
 * Contract for the guide dialog: the presenter asks the view to show itself, and nothing else.
 */
package com.zaltenex.edu.module.guide.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface GuideContract {

    interface View extends IView<Presenter> {
        void showView();
    }

    interface Presenter extends IPresenter<View> {
    }
}
