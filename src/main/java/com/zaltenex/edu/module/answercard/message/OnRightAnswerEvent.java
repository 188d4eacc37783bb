/*
 * Immutable message carrying a question id, its QuestionType and the right answer text, all set
 * once at construction and read through getters.
 */
package com.zaltenex.edu.module.answercard.message;

import com.zaltenex.interactive.QuestionType;

public class OnRightAnswerEvent {
    private final long questionId;
    private final QuestionType questionType;
    private final String rightAnswer;

    public OnRightAnswerEvent(long questionId, QuestionType questionType, String rightAnswer) {
        this.questionId = questionId;
        this.questionType = questionType;
        this.rightAnswer = rightAnswer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }
}
