/*
 * MVP contract for the consultation page: the presenter sets visibility and the draft text, and
 * exposes opening the input and leaving the page.
 */
package com.zaltenex.edu.module.consultation.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface ConsultationContract {

    interface View extends IView<Presenter> {
        void showView();

        void hideView();

        void setInputMessage(String text);
    }

    interface Presenter extends IPresenter<View> {
        void openInput();

        void closeConversation();
    }
}
