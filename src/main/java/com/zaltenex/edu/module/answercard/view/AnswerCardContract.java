/*
 * MVP contract for the answer card: the presenter drives showing, hiding and locking the card, and
 * the view reports the chosen indexes back through commit.
 */
package com.zaltenex.edu.module.answercard.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

import java.util.List;

public interface AnswerCardContract {

    interface View extends IView<Presenter> {
        /**
         * Opens the card with this many choices, none chosen; single marks whether only one may be
         * chosen.
         */
        void showCard(int choiceCount, boolean single);

        void hideCard();

        /**
         * Displays the answer taken; AnswerCardView also disables every choice and the commit
         * button until the next showCard.
         */
        void showMyAnswer(String answer);
    }

    interface Presenter extends IPresenter<View> {
        /**
         * Submits the chosen choices, given by their index.
         */
        void commit(List<Integer> choices);
    }
}
