/*
 * Stand-in for the maker's interaction SDK listener adapter (com.zaltenex.interactive, not served).
 */
package com.zaltenex.interactive;

public class InteractiveListenerImpl implements InteractiveListener {
    @Override public void onLoginResp(boolean success, int code, String msg) {}
    @Override public void onQuestionCreate(long questionId, QuestionType questionType, int answerTime) {}
    @Override public void onQuestionClose(long questionId) {}
    @Override public void onRightAnswer(long questionId, QuestionType questionType, String rightKey) {}
    @Override public void onAnswerPublish(long questionId, int answerNum, long rightNum, String ans, String chs) {}
    @Override public void onSignInActivity(SignInActivity activity) {}
    @Override public void onSignInResp(long activityId, boolean result) {}
}
