package com.zaltenex.edu.module.share.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ShareContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void showView();
    }

    interface Presenter extends IPresenter {
        void attachView(View view);

        void share();
    }
}
