package com.zaltenex.edu.module.controlbar.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ControlBarContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void setShown(boolean shown);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
