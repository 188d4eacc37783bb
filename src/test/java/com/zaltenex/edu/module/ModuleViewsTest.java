/*
 * Builds each module's view and presenter pair on the fixture's activity, drives it through class
 * services, bus events and clicks, and checks what the user would see or what the services
 * receive. Fragment views are committed into a container of their own under one root, while
 * dialog-style views share a single GroupManager. Each test ends in destroy, which removes a
 * fragment view first, then destroys the view and the presenter, and proves the presenter has left
 * the default EventBus. The main looper only runs queued work when idle is called, so every step
 * that posts work is followed by idle before its result is checked.
 */
package com.zaltenex.edu.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.edu.ClassServicesFixture;
import com.zaltenex.edu.R;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.answercard.view.AnswerCardPresenter;
import com.zaltenex.edu.module.answercard.view.AnswerCardView;
import com.zaltenex.edu.module.consultation.view.ConsultationPresenter;
import com.zaltenex.edu.module.consultation.view.ConsultationView;
import com.zaltenex.edu.module.danmaku.view.DanmakuPresenter;
import com.zaltenex.edu.module.danmaku.view.DanmakuView;
import com.zaltenex.edu.module.floataction.view.FloatActionPresenter;
import com.zaltenex.edu.module.floataction.view.FloatActionView;
import com.zaltenex.edu.module.notice.message.OnNotifyNoticesChangedEvent;
import com.zaltenex.edu.module.notice.view.NoticePresenterP;
import com.zaltenex.edu.module.notice.view.NoticeViewP;
import com.zaltenex.edu.module.rank.RankComponent;
import com.zaltenex.edu.module.rank.view.RankPresenter;
import com.zaltenex.edu.module.rank.view.RankView;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.edu.module.textinput.message.OpenPortraitTextInputEvent;
import com.zaltenex.edu.module.textinput.view.TextInputPresenter;
import com.zaltenex.edu.module.textinput.view.TextInputView;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.im.IMListenerImpl;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;
import com.zaltenex.im.user.RoleType;
import com.zaltenex.interactive.QuestionType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The module pairs that carry a rule, each built, driven and destroyed as EduActivity does. */
@RunWith(RobolectricTestRunner.class)
public class ModuleViewsTest extends ClassServicesFixture {
    /**
     * One GroupManager is passed to every dialog-style view in a test, so their dialogs are
     * managed together.
     */
    private final GroupManager group = new GroupManager();
    /**
     * A fresh root for each test; every fragment added gets its own child container in it.
     */
    private LinearLayout root;

    @Before
    public void setUpRoot() {
        root = new LinearLayout(activity);
        activity.setContentView(root);
    }

    private static void idle() {
        // Runs everything queued on the main looper; without it, posted events and message
        // deliveries would not yet have reached the views.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        // Throws ClassCastException if the id names a view that is not a TextView, and
        // NullPointerException if the dialog has no view with that id.
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Adds the fragment in a container of its own, as EduActivity's transactions do. */
    private void add(Fragment fragment) {
        FrameLayout container = new FrameLayout(activity);
        // A generated id keeps containers from clashing when a test adds more than one fragment.
        container.setId(View.generateViewId());
        root.addView(container);
        // commitNow makes the fragment's view exist on return, so getView can be used right after
        // add.
        activity.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        idle();
    }

    /** EduActivity.destroyView and destroyPresenter. */
    private void destroy(IView view, IPresenter presenter) {
        // Only fragment views are in the fragment manager; dialog views such as NoticeViewP skip
        // the removal.
        if (view instanceof Fragment) {
            activity.getFragmentManager().beginTransaction().remove((Fragment) view).commitNow();
        }
        view.destroy();
        presenter.destroy();
        // A presenter still registered would keep receiving bus events after its module is gone.
        assertFalse(EventBus.getDefault().isRegistered(presenter));
    }

    @Test
    public void textInputSendsConsultationsThroughTheMessageServiceAndHandsDiscussTextsToTheirPage() {
        // A second client with id 7 takes the assistant's side of the consultation.
        MessageService assistant = imClient(7, RoleType.STUDENT);
        List<Message> received = new ArrayList<>();
        assistant.addListener(new IMListenerImpl() {
            @Override
            public void onNewMessages(MessageType type, long groupId, List<Message> messages) {
                // Only private messages are collected, so room traffic cannot satisfy the
                // assertions.
                if (type == MessageType.PRIVATE) {
                    received.addAll(messages);
                }
            }
        });
        ConsultationPresenter consultation = new ConsultationPresenter(activity, launcher,
                component(ComponentType.Assistant), component(ComponentType.Conversation), component(ComponentType.ViewState));
        ConsultationView consultationView = new ConsultationView();
        consultationView.setPresenter(consultation);
        add(consultationView);
        TextInputPresenter presenter = new TextInputPresenter(clients.get(0));
        TextInputView view = new TextInputView(activity);
        // The view is never added to the layout: its input shows as a Dialog, found below as the
        // latest one.
        view.setPresenter(presenter);

        // The click opens the text input dialog for a consultation.
        consultationView.getView().findViewById(R.id.lc_p_consultation_input).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lc_text_input_edit)).setText("什么时候考试");
        dialog.findViewById(R.id.lc_text_input_send).performClick();
        idle();
        assertEquals("什么时候考试", received.get(0).getText());
        // A successful send dismisses the input dialog.
        assertFalse(dialog.isShowing());

        // A discuss text is handed to the discuss page, which sends it under the room's rules.
        post(new OpenPortraitTextInputEvent(PortraitPage.Discuss, "大家好"));
        // The discuss text is never typed here, so the open event must have put it into the input
        // of the same dialog.
        dialog.findViewById(R.id.lc_text_input_send).performClick();
        OnPortraitTextInputEvent handed = bus.last(OnPortraitTextInputEvent.class);
        assertEquals(PortraitPage.Discuss, handed.getPage());
        assertEquals("大家好", handed.getText());
        // The discuss text goes to its page as an event, not to the assistant, so exactly one
        // private message has arrived.
        assertEquals(1, received.size());
        destroy(view, presenter);
        destroy(consultationView, consultation);
    }

    @Test
    public void noticesShowWhatTheNoticeComponentAnnounces() {
        NoticePresenterP presenter = new NoticePresenterP(component(ComponentType.Notice));
        NoticeViewP view = new NoticeViewP(activity, group);
        view.setPresenter(presenter);
        // Two notices arrive in one change event.
        post(new OnNotifyNoticesChangedEvent(Arrays.asList("下午三点考试", "带好文具")));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The notices are joined with a newline, in list order.
        assertEquals("下午三点考试\n带好文具", text(dialog, R.id.lc_prompt_text));
        // An empty list means there are no notices, and the dialog closes.
        post(new OnNotifyNoticesChangedEvent(Collections.<String>emptyList()));
        idle();
        assertFalse(dialog.isShowing());
        destroy(view, presenter);
    }

    @Test
    public void danmakuShowsTheRoomMessagesUntilItsPresenterIsDestroyed() {
        DanmakuPresenter presenter = new DanmakuPresenter(component(ComponentType.RoomChat));
        DanmakuView view = new DanmakuView();
        view.setPresenter(presenter);
        // Danmaku is a fragment, so it goes through add.
        add(view);
        MessageService classmate = imClient(8, RoleType.STUDENT);
        // A room message from client 8, sent with group id 0 as passed.
        classmate.sendMessage(MessageType.ROOM, 0, "老师好");
        idle();
        // The list is kept in a local so it can still be checked after the fragment is removed.
        MessageListView list = view.getView().findViewById(R.id.lc_danmaku_list);
        // One message gives one adapter item.
        assertEquals(1, list.getAdapter().getItemCount());
        destroy(view, presenter);
        classmate.sendMessage(MessageType.ROOM, 0, "再见");
        idle();
        // The count stays at 1: after destroy, the second message never reaches the list.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void rankOpensFromItsFloatButtonWithTheRankItsComponentReports() {
        RankComponent rank = component(ComponentType.Rank);
        // Passed last to FloatActionView, this is the button that opens the rank and the one whose
        // visibility is checked.
        View openRank = new View(activity);
        // The float presenter and the rank presenter take the same RankComponent, so one setRanks
        // reaches both.
        FloatActionPresenter floatPresenter = new FloatActionPresenter(suite, rank);
        FloatActionView floatView = new FloatActionView(ScreenOrientation.Portrait, new View(activity),
                new View(activity), new TextView(activity), openRank);
        floatView.setPresenter(floatPresenter);
        RankPresenter presenter = new RankPresenter(rank, launcher, course);
        RankView view = new RankView(activity, group);
        view.setPresenter(presenter);
        // With no ranks yet, the button is hidden.
        assertEquals(View.GONE, openRank.getVisibility());

        rank.setRanks(Arrays.asList("Ann 98", "Bob 95"));
        idle();
        // The click needs the ranks delivered first, hence the idle above.
        openRank.performClick();
        idle();
        // A title line, then the ranks in list order, numbered from 1, one per line.
        assertEquals("数学课 排行榜\n1. Ann 98\n2. Bob 95", text(ShadowDialog.getLatestDialog(), R.id.lc_prompt_text));
        destroy(view, presenter);
        destroy(floatView, floatPresenter);
    }

    @Test
    public void answerCardOpensForTheQuestionAndSubmitsTheChoice() {
        AnswerCardPresenter presenter = new AnswerCardPresenter(component(ComponentType.AnswerCard));
        AnswerCardView view = new AnswerCardView(activity, group);
        view.setPresenter(presenter);

        interactive.createQuestion(7, QuestionType.SINGLE_CHOICE, 30);
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // B, then C, on a single choice question.
        dialog.findViewById(R.id.lc_answer_card_b).performClick();
        dialog.findViewById(R.id.lc_answer_card_c).performClick();
        // Commit sends the answer through the interactive service, and the card then shows the
        // chosen answer.
        dialog.findViewById(R.id.lc_answer_card_commit).performClick();
        idle();
        // A single choice keeps only the last one chosen.
        assertEquals("7:1:2", interactive.getLastAnswer());
        // The chosen-answer line names the letter, here C.
        assertEquals("我的答案：C", text(dialog, R.id.lc_answer_card_mine));

        // The same dialog object serves the next question, so the later clicks reuse the
        // reference.
        interactive.createQuestion(8, QuestionType.MULTIPLE_CHOICE, 30);
        idle();
        dialog.findViewById(R.id.lc_answer_card_a).performClick();
        dialog.findViewById(R.id.lc_answer_card_d).performClick();
        dialog.findViewById(R.id.lc_answer_card_commit).performClick();
        // Choices are indexed from A as 0, as "7:1:2" shows for C; a multiple choice joins its
        // picks with "|", here A and D as 0|3.
        assertEquals("8:2:0|3", interactive.getLastAnswer());
        // Closing the question closes its card.
        interactive.closeQuestion(8);
        idle();
        assertFalse(dialog.isShowing());
        destroy(view, presenter);
    }
}
