/*
 * Contract for the goods dialog: the view shows it for a course id, and the presenter adds
 * nothing.
 */
package com.zaltenex.edu.module.goods.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface GoodsContract {

    interface View extends IView<Presenter> {
        void showGoods(String courseId);
    }

    interface Presenter extends IPresenter<View> {
    }
}
