/*
 * An empty MVP contract pairing the desk share view with its presenter.
 */
package com.zaltenex.edu.app.deskshare;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface DeskShareContract {

    interface View extends IView<Presenter> {
    }

    interface Presenter extends IPresenter<View> {
    }
}
