/*
 * Contract for the notice dialog: the view shows a list of notices, and the presenter adds
 * nothing.
 */
package com.zaltenex.edu.module.notice.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

import java.util.List;

public interface NoticeContract {

    interface View extends IView<Presenter> {
        void showNotices(List<String> notices);
    }

    interface Presenter extends IPresenter<View> {
    }
}
