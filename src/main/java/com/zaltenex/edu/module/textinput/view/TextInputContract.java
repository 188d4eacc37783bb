/*
 * Contract for the portrait text input dialog: the view opens and hides it, and the presenter
 * sends the text or keeps it as a draft.
 */
package com.zaltenex.edu.module.textinput.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface TextInputContract {

    interface View extends IView<Presenter> {
        void showInput(String text);

        void hideInput();
    }

    interface Presenter extends IPresenter<View> {
        /**
         * The view hides the input only after a send succeeds.
         */
        void send(String text);

        /**
         * The input closed without sending; the text is kept as the draft.
         */
        void close(String text);
    }
}
