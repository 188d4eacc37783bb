/*
 * Tracks the current answer-card question for the student and relays interactive-service callbacks
 * as bus events. onInit registers a listener whose callbacks update questionId, questionType,
 * myAnswer and rightAnswer and then post matching events. A CommitAnswerEvent sends the student's
 * answer to the service only if it matches the current question. Answers are turned into display
 * text by formatAnswer before they are stored or posted, and a class moving to After clears the
 * question as if it had closed.
 */
package com.zaltenex.edu.component.answercard;

import android.text.TextUtils;

import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.component.classstate.ClassStateComponent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.module.answercard.message.CommitAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnMyAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnPublishAnswerEvent;
import com.zaltenex.edu.module.answercard.message.OnQuestionCloseEvent;
import com.zaltenex.edu.module.answercard.message.OnQuestionCreateEvent;
import com.zaltenex.edu.module.answercard.message.OnRightAnswerEvent;
import com.zaltenex.interactive.AnswerType;
import com.zaltenex.interactive.InteractiveListener;
import com.zaltenex.interactive.InteractiveListenerImpl;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.interactive.QuestionType;
import com.zaltenex.metrics.MetricsEvent;

import de.greenrobot.event.EventBus;

public class AnswerCardComponent extends ClassStateComponent {

    /**
     * Id of the open question, 0 after a close; submitAnswer compares incoming answers against it.
     */
    private long questionId;
    /**
     * Both answers are held as formatted display text and are empty when none is known.
     */
    private String myAnswer = "";
    /**
     * Null until the first create, right-answer or close callback; NONE after a close.
     */
    private QuestionType questionType;
    private String rightAnswer = "";

    private InteractiveService interactiveService;
    private InteractiveListener interactiveListener;

    @Override
    protected void onInit() {
        super.onInit();

        interactiveService = (InteractiveService) getService(ServiceType.Interactive);
        // The listener is kept so that onUninit removes the same instance.
        interactiveService.addListener(interactiveListener = new InteractiveListenerImpl(){
            @Override
            public void onQuestionCreate(long questionId, QuestionType questionType, int answertime) {
                handleQuestionCreate(questionId, questionType);
            }

            @Override
            public void onQuestionClose(long questionId) {
                handleQuestionClose(questionId);
            }

            @Override
            public void onRightAnswer(long questionId, QuestionType questionType, String rightkey) {
                handleRightAnswer(questionId, questionType, rightkey);
            }

            @Override
            public void onAnswerPublish(long questionId, int answerNum, long rightNum, String ans, String chs) {
                // The answer count is dropped; only the right count and the two strings are
                // forwarded.
                handlePublishAnswer(questionId, rightNum, ans, chs);
            }
        });
    }

    @Override
    protected void onUninit() {
        super.onUninit();

        interactiveService.removeListener(interactiveListener);
    }

    public String getMyAnswer() {
        return myAnswer;
    }

    public long getQuestionId() {
        return questionId;
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    @Override
    public ComponentType getType() {
        return ComponentType.AnswerCard;
    }

    public String getRightAnswer() {
        return rightAnswer;
    }

    public void onEvent(CommitAnswerEvent event) {
        submitAnswer(event.getQuestionId(), event.getQuestionType(), event.getAnswer());
    }

    private void submitAnswer(long questionId, QuestionType questionType, String answer) {
        // An answer whose id differs from the current question is dropped with no commit, metric
        // or event.
        if (this.questionId == questionId) {
            interactiveService.commitAnswer(questionId, questionType.getValue(), answer);
            // The stored copy is formatted with the current question's type, while the commit and
            // the metric carry the raw answer and the event's type.
            myAnswer = formatAnswer(this.questionType, answer);

            MetricsEvent event = MetricsEvent.create();
            event.setModule("business");
            event.setType("answerquestion");
            event.putData("questionId", questionId);
            event.putData("questionType", questionType.getValue());
            event.putData("answer", answer);
            event.send();

            EventBus.getDefault().post(new OnMyAnswerEvent(questionId, questionType, myAnswer));
        }
    }

    @Override
    protected void onClassStateChanged(ClassState state) {
        if (state == ClassState.After) {
            // Ending the class closes any question, and the close event then carries id 0.
            handleQuestionClose(0);
        }
    }

    private void handleQuestionCreate(long questionId, QuestionType questionType) {
        this.questionId = questionId;
        this.questionType = questionType;
        // A new question clears any answers left from the previous one.
        myAnswer = "";
        rightAnswer = "";

        EventBus.getDefault().post(new OnQuestionCreateEvent(questionId, questionType));
    }

    private void handleQuestionClose(long questionId) {
        // State is reset before posting, so handlers that read the getters see no open question.
        this.questionId = 0;
        this.questionType = QuestionType.NONE;
        myAnswer = "";
        rightAnswer = "";

        EventBus.getDefault().post(new OnQuestionCloseEvent(questionId));
    }

    private void handleRightAnswer(long questionId, QuestionType questionType, String rightAnswer) {
        // A right answer also sets the current question, so it takes effect even if no create was
        // seen.
        this.questionId = questionId;
        this.questionType = questionType;
        this.rightAnswer = formatAnswer(questionType, rightAnswer);

        EventBus.getDefault().post(new OnRightAnswerEvent(questionId, questionType, this.rightAnswer));
    }

    private void handlePublishAnswer(long questionId, long rightAnswerNum, String rightAnswer, String myrightAnswer) {
        // Forwarded as it is, without formatting and without changing any state.
        EventBus.getDefault().post(new OnPublishAnswerEvent(questionId, rightAnswerNum, rightAnswer, myrightAnswer));
    }

    /**
     * 将答案转换为显示格式
     */
    private String formatAnswer(QuestionType questionType, String answer) {
        // TextUtils.isEmpty treats null and "" alike, so both give "".
        if (TextUtils.isEmpty(answer)) {
            return "";
        }

        // 如果是简答题，直接返回
        if (questionType == QuestionType.SUBJECTIVE_QUESTION) {
            return answer;
        }

        // Each AnswerType key is replaced by its display text, one type at a time in enum order,
        // and then every '|' is removed. A subjective answer such as "a|b" skips this and keeps
        // its separators.
        for (AnswerType answerType : AnswerType.values()) {
            answer = answer.replace(answerType.getKey(), answerType.getText());
        }

        // 去除'|'分隔符
        return answer.replace("|", "");
    }

}
