package com.zaltenex.edu.module.consultation.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ConsultationContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void showView();

        void hideView();

        void setInputMessage(String text);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);

        void openInput();

        void closeConversation();
    }
}
