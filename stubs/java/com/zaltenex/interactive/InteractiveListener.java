/*
 * Stand-in for the maker's classroom interaction SDK listener (com.zaltenex.interactive, not
 * served): login and answer-card callbacks.
 */
package com.zaltenex.interactive;

public interface InteractiveListener {
    void onLoginResp(boolean success, int code, String msg);

    void onQuestionCreate(long questionId, QuestionType questionType, int answerTime);

    void onQuestionClose(long questionId);

    void onRightAnswer(long questionId, QuestionType questionType, String rightKey);

    void onAnswerPublish(long questionId, int answerNum, long rightNum, String ans, String chs);

    void onSignInActivity(SignInActivity activity);

    void onSignInResp(long activityId, boolean result);
}
