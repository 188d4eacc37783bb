package com.zaltenex.edu.module.broswer.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface BrowserContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
