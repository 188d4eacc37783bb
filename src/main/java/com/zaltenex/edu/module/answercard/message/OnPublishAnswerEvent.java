/*
 * Immutable message for a published answer: the question id, the count rightNum, the right answer
 * and myRightAnswer, all fixed at construction.
 */
package com.zaltenex.edu.module.answercard.message;

public class OnPublishAnswerEvent {
    private final long questionId;
    private final long rightNum;
    private final String rightAnswer;
    private final String myRightAnswer;

    public OnPublishAnswerEvent(long questionId, long rightNum, String rightAnswer, String myRightAnswer) {
        this.questionId = questionId;
        this.rightNum = rightNum;
        this.rightAnswer = rightAnswer;
        this.myRightAnswer = myRightAnswer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }
}
