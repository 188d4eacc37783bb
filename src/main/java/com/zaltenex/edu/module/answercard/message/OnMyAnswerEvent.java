/*
 * Immutable message with a question id, type and answer; AnswerCardPresenter passes only the
 * answer on to the view, which shows it and locks the card.
 */
package com.zaltenex.edu.module.answercard.message;

import com.zaltenex.interactive.QuestionType;

public class OnMyAnswerEvent {
    private final long questionId;
    private final QuestionType questionType;
    private final String answer;

    public OnMyAnswerEvent(long questionId, QuestionType questionType, String answer) {
        this.questionId = questionId;
        this.questionType = questionType;
        this.answer = answer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public String getAnswer() {
        return answer;
    }
}
