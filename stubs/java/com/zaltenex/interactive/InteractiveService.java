/*
 * Stand-in for the maker's classroom interaction service (com.zaltenex.interactive, not served). No
 * server is reached: a login over a classroom answers through the listeners, committed answers are
 * kept, and the teacher's questions are played by createQuestion/closeQuestion, which a run or a
 * test calls.
 */
package com.zaltenex.interactive;

import java.util.concurrent.CopyOnWriteArraySet;

public class InteractiveService {
    private final CopyOnWriteArraySet<InteractiveListener> listeners = new CopyOnWriteArraySet<>();
    private long ctx;
    private long teacherUid;
    private String lastAnswer;
    private SignInActivity signInActivity;

    public void init(long ctx, String path) {
        this.ctx = ctx;
    }

    public void uninit() {
        listeners.clear();
        ctx = 0;
    }

    public void addListener(InteractiveListener listener) {
        listeners.add(listener);
    }

    public void removeListener(InteractiveListener listener) {
        listeners.remove(listener);
    }

    /** Fails with code 1 without a classroom context. */
    public void login() {
        boolean ok = ctx != 0;
        for (InteractiveListener l : listeners) {
            l.onLoginResp(ok, ok ? 0 : 1, ok ? "" : "no classroom");
        }
    }

    public void setTeacherUid(long uid) {
        teacherUid = uid;
    }

    public long getTeacherUid() {
        return teacherUid;
    }

    public int commitAnswer(long questionId, int questionType, String answer) {
        lastAnswer = questionId + ":" + questionType + ":" + answer;
        return 0;
    }

    public String getLastAnswer() {
        return lastAnswer;
    }

    /** Answers through onSignInResp: true over a classroom, for the sign-in the teacher started. */
    public void signIn(long activityId) {
        boolean ok = ctx != 0 && signInActivity != null && signInActivity.getId() == activityId;
        for (InteractiveListener l : listeners) {
            l.onSignInResp(activityId, ok);
        }
    }

    // ---- teacher side ----

    public void startSignIn(SignInActivity activity) {
        signInActivity = activity;
        for (InteractiveListener l : listeners) {
            l.onSignInActivity(activity);
        }
    }

    public void createQuestion(long questionId, QuestionType type, int answerTime) {
        for (InteractiveListener l : listeners) {
            l.onQuestionCreate(questionId, type, answerTime);
        }
    }

    public void closeQuestion(long questionId) {
        for (InteractiveListener l : listeners) {
            l.onQuestionClose(questionId);
        }
    }
}
