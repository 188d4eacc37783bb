/*
 * Sits between the question events on EventBus and the card view: create events open a card sized
 * by question type, close events hide it, my-answer events show the answer, and the view's commit
 * becomes a CommitAnswerEvent. The question id and type sent with a commit are read from the
 * component at the moment of the click, not from the create event.
 */
package com.zaltenex.edu.module.answercard.view;

import android.text.TextUtils;

import com.zaltenex.edu.component.answercard.AnswerCardComponent;
import com.zaltenex.edu.module.answercard.message.CommitAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnMyAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnQuestionCloseEvent;
import com.zaltenex.edu.module.answercard.message.OnQuestionCreateEvent;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.interactive.AnswerType;
import com.zaltenex.interactive.QuestionType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the answer card for a choice or judgement question the answer card component reports,
 * submits the chosen keys ('|' between them) for the component to commit, and shows the answer
 * it took. The card closes with the question. A subjective question has no card.
 */
public class AnswerCardPresenter extends ViewPresenter<AnswerCardContract.View>
        implements AnswerCardContract.Presenter {

    private final AnswerCardComponent answerCardComponent;

    public AnswerCardPresenter(AnswerCardComponent answerCardComponent) {
        this.answerCardComponent = answerCardComponent;
    }

    @Override
    public void commit(List<Integer> choices) {
        List<String> keys = new ArrayList<>();
        for (int choice : choices) {
            // Each index picks an AnswerType by ordinal, so index 0 takes the first constant's
            // key, and an index past the last constant throws. For choices 0 and 2 the answer is
            // the first key, then '|', then the third key.
            keys.add(AnswerType.values()[choice].getKey());
        }
        EventBus.getDefault().post(new CommitAnswerEvent(answerCardComponent.getQuestionId(),
                answerCardComponent.getQuestionType(), TextUtils.join("|", keys)));
    }

    public void onEventMainThread(OnQuestionCreateEvent event) {
        QuestionType type = event.getQuestionType();
        if (view != null && type != QuestionType.SUBJECTIVE_QUESTION) {
            // Judgement gets 2 choices and every other type 4; only MULTIPLE_CHOICE allows
            // several, so every other type is single.
            view.showCard(type == QuestionType.JUDGEMENT ? 2 : 4, type != QuestionType.MULTIPLE_CHOICE);
        }
    }

    public void onEventMainThread(OnQuestionCloseEvent event) {
        if (view != null) {
            view.hideCard();
        }
    }

    public void onEventMainThread(OnMyAnswerEvent event) {
        if (view != null) {
            view.showMyAnswer(event.getAnswer());
        }
    }
}
