/*
 * Message with a question id; AnswerCardPresenter hides the card on any such event, whatever the
 * id.
 */
package com.zaltenex.edu.module.answercard.message;

public class OnQuestionCloseEvent {
    private final long questionId;

    public OnQuestionCloseEvent(long questionId) {
        this.questionId = questionId;
    }

    public long getQuestionId() {
        return questionId;
    }
}
