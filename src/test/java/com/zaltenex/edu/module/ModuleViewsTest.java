package com.zaltenex.edu.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.EventRecorder;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppControl;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.camera.view.StudentCameraPresenter;
import com.zaltenex.edu.app.camera.view.StudentCameraView;
import com.zaltenex.edu.app.camera.view.TeacherCameraPresenter;
import com.zaltenex.edu.app.camera.view.TeacherCameraView;
import com.zaltenex.edu.app.course.CoursePresenter;
import com.zaltenex.edu.app.course.CourseView;
import com.zaltenex.edu.base.component.ComponentManager;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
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
import com.zaltenex.edu.module.slide.view.SlideControlPresenter;
import com.zaltenex.edu.module.slide.view.SlideControlView;
import com.zaltenex.edu.module.slide.view.SlidePresenter;
import com.zaltenex.edu.module.slide.view.SlideView;
import com.zaltenex.edu.module.tabbar.view.TabBarPresenter;
import com.zaltenex.edu.module.tabbar.view.TabBarView;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoPresenter;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoView;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.edu.module.textinput.message.OpenPortraitTextInputEvent;
import com.zaltenex.edu.module.textinput.view.TextInputPresenter;
import com.zaltenex.edu.module.textinput.view.TextInputView;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.app.App;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.im.IMListenerImpl;
import com.zaltenex.im.IMLog;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;
import com.zaltenex.im.user.RoleType;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.interactive.QuestionType;
import com.zaltenex.liveclass.SuiteService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import de.greenrobot.event.EventBus;

/** Job 17, part 3: the module pairs EduActivity builds, each built and driven as it does. */
@RunWith(RobolectricTestRunner.class)
public class ModuleViewsTest {
    private final Map<ServiceType, Object> services = new EnumMap<>(ServiceType.class);
    private final List<MessageService> clients = new ArrayList<>();
    private final SuiteService suite = new SuiteService();
    private final InteractiveService interactive = new InteractiveService();
    private final ClassRoomService classRoom = new ClassRoomService();
    private final CourseService course = new CourseService();
    private final EduLauncher launcher = new EduLauncher();
    private final GroupManager group = new GroupManager();
    private Activity activity;
    private LinearLayout root;
    private ComponentManager manager;
    private MediaService media;
    private EventRecorder bus;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        root = new LinearLayout(activity);
        activity.setContentView(root);
        App.init(activity);
        media = new MediaService();
        media.init(activity.getApplicationContext(), activity.getCacheDir().getPath());
        launcher.setUid(42);
        launcher.setTeacherName("王老师");
        course.init(launcher, "Ann", "数学课", "live", classRoom);
        services.put(ServiceType.Media, media);
        services.put(ServiceType.Suite, suite);
        services.put(ServiceType.Interactive, interactive);
        services.put(ServiceType.IM, imClient(42));
        services.put(ServiceType.Course, course);
        manager = new ComponentManager(services::get);
        manager.init(activity);
        bus = EventRecorder.start();
    }

    @After
    public void tearDown() {
        bus.stop();
        manager.release();
        course.release();
        for (MessageService client : clients) {
            client.destroy();
        }
        media.release();
    }

    private MessageService imClient(long uid) {
        IMLog log = new IMLog() {
            public void d(String t, String m) {}
            public void e(String t, String m) {}
            public void i(String t, String m) {}
            public void w(String t, String m) {}
        };
        MessageService client = new MessageService(activity, 1, "app", "key", RoleType.STUDENT, "", log);
        client.login(uid, "token", 0, 0);
        clients.add(client);
        return client;
    }

    @SuppressWarnings("unchecked")
    private <T> T component(ComponentType type) {
        return (T) manager.getComponent(type);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /** Adds the fragment in a container of its own, as EduActivity's transactions do. */
    private void add(Fragment fragment) {
        FrameLayout container = new FrameLayout(activity);
        container.setId(View.generateViewId());
        root.addView(container);
        activity.getFragmentManager().beginTransaction().add(container.getId(), fragment).commitNow();
        idle();
    }

    /** EduActivity.destroyView and destroyPresenter. */
    private void destroy(IView view, IPresenter presenter) {
        if (view instanceof Fragment) {
            activity.getFragmentManager().beginTransaction().remove((Fragment) view).commitNow();
        }
        view.destroy();
        presenter.destroy();
        assertFalse(EventBus.getDefault().isRegistered(presenter));
    }

    @Test
    public void portraitPagesFollowTheTabsAndKeepTheirPresentersAcrossRebuilds() {
        ViewStateComponent viewState = component(ComponentType.ViewState);
        TabBarPresenter tabs = new TabBarPresenter(course, component(ComponentType.Assistant), viewState,
                component(ComponentType.RoomChat), component(ComponentType.TeacherInfo));
        TeacherInfoPresenter teacher = new TeacherInfoPresenter(launcher, component(ComponentType.TeacherInfo), viewState);
        TabBarView tabView = new TabBarView();
        tabView.setPresenter(tabs);
        add(tabView);
        for (int rebuild = 0; rebuild < 2; rebuild++) {
            TeacherInfoView teacherView = new TeacherInfoView();
            teacherView.setPresenter(teacher);
            add(teacherView);
            assertEquals(viewState.getPortraitPage() != PortraitPage.TeacherInfo, teacherView.isHidden());

            tabView.getView().findViewById(R.id.lc_p_tab_teacher_info).performClick();
            idle();
            assertEquals(PortraitPage.TeacherInfo, viewState.getPortraitPage());
            assertTrue(tabView.getView().findViewById(R.id.lc_p_tab_teacher_info).isSelected());
            assertFalse(teacherView.isHidden());
            assertEquals("王老师", text(teacherView.getView(), R.id.lc_p_teacher_name));
            tabView.getView().findViewById(R.id.lc_p_tab_discuss).performClick();
            idle();
            assertTrue(teacherView.isHidden());
            // An orientation switch destroys the view only.
            activity.getFragmentManager().beginTransaction().remove(teacherView).commitNow();
            teacherView.destroy();
        }
        destroy(tabView, tabs);
        teacher.destroy();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void textInputSendsConsultationsThroughTheMessageServiceAndHandsDiscussTextsToTheirPage() {
        MessageService assistant = imClient(7);
        List<Message> received = new ArrayList<>();
        assistant.addListener(new IMListenerImpl() {
            @Override
            public void onNewMessages(MessageType type, long groupId, List<Message> messages) {
                if (type == MessageType.PRIVATE) {
                    received.addAll(messages);
                }
            }
        });
        ViewStateComponent viewState = component(ComponentType.ViewState);
        ConsultationPresenter consultation = new ConsultationPresenter(activity, launcher,
                component(ComponentType.Assistant), component(ComponentType.Conversation), viewState);
        ConsultationView consultationView = new ConsultationView();
        consultationView.setPresenter(consultation);
        add(consultationView);
        TextInputPresenter presenter = new TextInputPresenter(clients.get(0));
        TextInputView view = new TextInputView(activity);
        view.setPresenter(presenter);

        consultationView.getView().findViewById(R.id.lc_p_consultation_input).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.lc_text_input_edit)).setText("什么时候考试");
        dialog.findViewById(R.id.lc_text_input_send).performClick();
        idle();
        assertEquals("什么时候考试", received.get(0).getText());
        assertFalse(dialog.isShowing());
        assertTrue(bus.last(OnPortraitTextInputEvent.class).isSend());

        // Closed without sending, the text stays the page's draft.
        EventBus.getDefault().post(new OpenPortraitTextInputEvent(PortraitPage.Consultation, ""));
        ((EditText) dialog.findViewById(R.id.lc_text_input_edit)).setText("草稿");
        dialog.dismiss();
        idle();
        assertEquals("草稿", text(consultationView.getView(), R.id.lc_p_consultation_input));

        // A discuss text is handed to the discuss page, which sends it under the room's rules.
        EventBus.getDefault().post(new OpenPortraitTextInputEvent(PortraitPage.Discuss, "大家好"));
        dialog.findViewById(R.id.lc_text_input_send).performClick();
        OnPortraitTextInputEvent handed = bus.last(OnPortraitTextInputEvent.class);
        assertEquals(PortraitPage.Discuss, handed.getPage());
        assertEquals("大家好", handed.getText());
        assertEquals(1, received.size());
        destroy(view, presenter);
        destroy(consultationView, consultation);
    }

    @Test
    public void noticesShowWhatTheNoticeComponentAnnounces() {
        NoticePresenterP presenter = new NoticePresenterP(component(ComponentType.Notice));
        NoticeViewP view = new NoticeViewP(activity, group);
        view.setPresenter(presenter);
        EventBus.getDefault().post(new OnNotifyNoticesChangedEvent(Arrays.asList("下午三点考试", "带好文具")));
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("下午三点考试\n带好文具", text(dialog, R.id.lc_prompt_text));
        EventBus.getDefault().post(new OnNotifyNoticesChangedEvent(Collections.<String>emptyList()));
        idle();
        assertFalse(dialog.isShowing());
        destroy(view, presenter);
    }

    @Test
    public void danmakuShowsTheRoomMessagesUntilItsPresenterIsDestroyed() {
        RoomChatComponent chat = component(ComponentType.RoomChat);
        DanmakuPresenter presenter = new DanmakuPresenter(chat);
        DanmakuView view = new DanmakuView();
        view.setPresenter(presenter);
        add(view);
        MessageService classmate = imClient(8);
        classmate.sendMessage(MessageType.ROOM, 0, "老师好");
        idle();
        MessageListView list = view.getView().findViewById(R.id.lc_danmaku_list);
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(((TextView) list.findViewHolderForAdapterPosition(0).itemView).getText().toString().contains("老师好"));
        destroy(view, presenter);
        classmate.sendMessage(MessageType.ROOM, 0, "再见");
        idle();
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void rankOpensFromItsFloatButtonWithTheRankItsComponentReports() {
        RankComponent rank = component(ComponentType.Rank);
        View goods = new View(activity);
        View openRank = new View(activity);
        FloatActionPresenter floatPresenter = new FloatActionPresenter(suite, rank);
        FloatActionView floatView = new FloatActionView(ScreenOrientation.Portrait, goods, new View(activity),
                new TextView(activity), openRank);
        floatView.setPresenter(floatPresenter);
        RankPresenter presenter = new RankPresenter(rank, launcher, course);
        RankView view = new RankView(activity, group);
        view.setPresenter(presenter);
        assertEquals(View.GONE, openRank.getVisibility());

        rank.setRanks(Arrays.asList("Ann 98", "Bob 95"));
        idle();
        assertEquals(View.VISIBLE, openRank.getVisibility());
        openRank.performClick();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("数学课 排行榜\n1. Ann 98\n2. Bob 95", text(dialog, R.id.lc_prompt_text));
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
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.lc_answer_card_b).performClick();
        dialog.findViewById(R.id.lc_answer_card_c).performClick();
        dialog.findViewById(R.id.lc_answer_card_commit).performClick();
        idle();
        // A single choice keeps only the last one chosen.
        assertEquals("7:1:2", interactive.getLastAnswer());
        assertEquals("我的答案：C", text(dialog, R.id.lc_answer_card_mine));
        assertFalse(dialog.findViewById(R.id.lc_answer_card_commit).isEnabled());

        interactive.createQuestion(8, QuestionType.MULTIPLE_CHOICE, 30);
        idle();
        dialog.findViewById(R.id.lc_answer_card_a).performClick();
        dialog.findViewById(R.id.lc_answer_card_d).performClick();
        dialog.findViewById(R.id.lc_answer_card_commit).performClick();
        assertEquals("8:2:0|3", interactive.getLastAnswer());

        interactive.createQuestion(9, QuestionType.JUDGEMENT, 30);
        idle();
        assertEquals(View.GONE, dialog.findViewById(R.id.lc_answer_card_c).getVisibility());
        interactive.closeQuestion(9);
        idle();
        assertFalse(dialog.isShowing());
        destroy(view, presenter);
    }

    @Test
    public void appViewsFollowTheClassAndTheirStreams() {
        CoursePresenter coursePresenter = new CoursePresenter(course, suite);
        CourseView courseView = new CourseView(activity);
        courseView.setPresenter(coursePresenter);
        TeacherCameraPresenter teacherPresenter = new TeacherCameraPresenter(media, course, suite);
        TeacherCameraView teacherView = new TeacherCameraView(activity);
        teacherView.setAppType(AppType.Teacher);
        teacherView.setPresenter(teacherPresenter);
        StudentCameraPresenter studentPresenter = new StudentCameraPresenter(media, course, classRoom);
        StudentCameraView studentView = new StudentCameraView(activity);
        studentView.setAppType(AppType.Student);
        studentView.setPresenter(studentPresenter);
        assertEquals(View.VISIBLE, courseView.getVisibility());
        assertEquals("数学课", courseView.getLabel().toString());

        course.setTeacherUid(5);
        EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.On));
        media.onVideoStreamStart(5);
        media.onVideoStreamStart(9);
        idle();
        assertEquals(View.GONE, courseView.getVisibility());
        assertEquals(View.VISIBLE, teacherView.getVisibility());
        assertEquals("Student 9", studentView.getLabel().toString());
        media.onVideoStreamStop(5);
        assertEquals(View.GONE, teacherView.getVisibility());
        assertEquals(View.VISIBLE, studentView.getVisibility());
        destroy(courseView, coursePresenter);
        destroy(teacherView, teacherPresenter);
        destroy(studentView, studentPresenter);
    }

    @Test
    public void sideButtonOpensAndClosesTheSidePanel() {
        AppControl appControl = new AppControl();
        View showSlide = new View(activity);
        SlideControlPresenter controlPresenter = new SlideControlPresenter(appControl);
        SlideControlView controlView = new SlideControlView(showSlide);
        controlView.setPresenter(controlPresenter);
        SlidePresenter presenter = new SlidePresenter(appControl);
        SlideView view = new SlideView();
        view.setPresenter(presenter);
        add(view);
        assertEquals(View.GONE, view.getView().getVisibility());
        showSlide.performClick();
        idle();
        assertEquals(View.VISIBLE, view.getView().getVisibility());
        destroy(view, presenter);
        destroy(controlView, controlPresenter);
    }
}
