package com.zaltenex.edu.module.textinput.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface TextInputContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void showInput(String text);

        void hideInput();
    }

    interface Presenter extends IPresenter {
        void attachView(View view);

        void send(String text);

        void close(String text);
    }
}
