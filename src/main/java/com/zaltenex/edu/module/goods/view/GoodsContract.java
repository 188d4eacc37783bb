package com.zaltenex.edu.module.goods.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface GoodsContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void showGoods(String courseId);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
