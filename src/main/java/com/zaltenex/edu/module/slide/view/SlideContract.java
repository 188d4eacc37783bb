package com.zaltenex.edu.module.slide.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface SlideContract {

    interface ControlView extends IView {
        void setPresenter(ControlPresenter presenter);
    }

    interface ControlPresenter extends IPresenter {
        void attachView(ControlView view);

        void switchSlide();
    }

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void setShown(boolean shown);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
