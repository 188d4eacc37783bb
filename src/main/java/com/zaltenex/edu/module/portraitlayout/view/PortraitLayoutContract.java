package com.zaltenex.edu.module.portraitlayout.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface PortraitLayoutContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void setPortrait(boolean portrait);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
