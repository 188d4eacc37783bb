package com.zaltenex.edu.module.floataction.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface FloatActionContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void updateRank(boolean visible);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);

        void showGoods();

        void showRank();
    }
}
