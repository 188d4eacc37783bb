/*
 * Builds each module's real view and presenter on the activity from ClassServicesFixture and
 * drives them with bus events, service calls and clicks. It then reads dialogs, text views and bus
 * events to check what the user would see. Presenters go through keep(), so the @After method
 * destroys every one of them and none reacts to events of later tests. Fragment views are added
 * with add() and idled before any lookup. Helpers lay out the message list to read its rows and
 * call the coupon page's JavaScript bridge by reflection, which plays the page's side without
 * running one.
 */
package com.zaltenex.edu.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zaltenex.classroom.ClassRoomServer;
import com.zaltenex.edu.AppId;
import com.zaltenex.edu.ClassServicesFixture;
import com.zaltenex.edu.R;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.common.message.ChangeMainDisplayEvent;
import com.zaltenex.edu.app.common.message.OnAppUsingEvent;
import com.zaltenex.edu.app.whiteboard.WhiteboardPresenter;
import com.zaltenex.edu.app.whiteboard.WhiteboardView;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.component.message.widget.MessageListView;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.model.PortraitPage;
import com.zaltenex.edu.module.activity.message.QuitClassEvent;
import com.zaltenex.edu.module.activity.message.RetryClassEvent;
import com.zaltenex.edu.module.coupon.message.ShowCouponEvent;
import com.zaltenex.edu.module.coupon.view.CouponPresenter;
import com.zaltenex.edu.module.coupon.view.CouponView;
import com.zaltenex.edu.module.controlbar.view.ControlBarPresenter;
import com.zaltenex.edu.module.controlbar.view.ControlBarView;
import com.zaltenex.edu.module.discuss.view.DiscussPresenter;
import com.zaltenex.edu.module.discuss.view.DiscussView;
import com.zaltenex.edu.module.failhandle.view.FailHandlePresenter;
import com.zaltenex.edu.module.failhandle.view.FailHandleView;
import com.zaltenex.edu.module.failhandle.view.FailMsgEvent;
import com.zaltenex.edu.module.setting.message.ShowSettingEvent;
import com.zaltenex.edu.module.setting.view.SettingPresenter;
import com.zaltenex.edu.module.setting.view.SettingView;
import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.edu.module.signin.view.SignInPresenter;
import com.zaltenex.edu.module.signin.view.SignInView;
import com.zaltenex.edu.module.textinput.message.OnPortraitTextInputEvent;
import com.zaltenex.edu.service.growth.event.OnMediaFailEvent;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;
import com.zaltenex.im.user.RoleType;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.interactive.SignInActivity;
import com.zaltenex.whiteboard.WhiteboardService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The module screens, each through its real presenter and view. */
@RunWith(RobolectricTestRunner.class)
public class ModuleScreensTest extends ClassServicesFixture {
    /**
     * The group is shared by the coupon and sign-in views of a test, and through it they compete
     * for the screen.
     */
    private final WhiteboardService whiteboard = new WhiteboardService();
    private final GroupManager group = new GroupManager();
    private final List<IPresenter> presenters = new ArrayList<>();

    @After
    public void destroyPresenters() {
        for (IPresenter presenter : presenters) {
            presenter.destroy();
        }
    }

    /**
     * Returns the presenter unchanged so that it can be passed inline to setPresenter.
     */
    private <T extends IPresenter> T keep(T presenter) {
        presenters.add(presenter);
        return presenter;
    }

    /**
     * Runs every task now due on the paused main looper; needed after calls whose effects are
     * posted rather than applied at once.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private void add(android.app.Fragment fragment) {
        // commitNow attaches the fragment synchronously under the content view; the idle that
        // follows runs anything its creation posts.
        activity.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
    }

    private static List<String> rows(MessageListView list) {
        // The list gets a fixed 480 by 2000 size and is laid out so that its rows become child
        // views; only rows that fit in 2000 px are read, which is enough for these few messages.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    private static void callJs(WebView web, String method, Object... args) throws Exception {
        // The bridge is registered as "lcCoupon"; every declared method with the given name is
        // invoked with args, and the idle then applies the UI changes they post.
        Object bridge = shadowOf(web).getJavascriptInterface("lcCoupon");
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(method)) {
                m.setAccessible(true);
                m.invoke(bridge, args);
            }
        }
        idle();
    }

    @Test
    public void couponDialogOpensOnItsEventShowsItsPageAndClosesFromThePage() throws Exception {
        CouponView view = new CouponView(activity, group);
        view.setPresenter(keep(new CouponPresenter(suite, launcher, course)));
        // The event carries the page URL, a title and a description; the dialog loads the URL into
        // its WebView.
        post(new ShowCouponEvent("http://127.0.0.1/coupon", "满减券", "满100减20"));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView web = dialog.findViewById(R.id.lc_dialog_coupon_webview);
        assertEquals("http://127.0.0.1/coupon", shadowOf(web).getLastLoadedUrl());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lc_dialog_coupon_close_p).getVisibility());

        // The page reports the received coupon ids "[3,5]" and then asks to close.
        callJs(web, "receive", "[3,5]");
        callJs(web, "close");
        assertFalse(dialog.isShowing());

        // Opened again, the page learns the coupons already received.
        post(new ShowCouponEvent("http://127.0.0.1/coupon", "满减券", "满100减20"));
        // The same dialog and WebView are reused, so the page-finished call on web triggers the
        // script that passes the stored ids.
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://127.0.0.1/coupon");
        assertTrue(shadowOf(web).getLastEvaluatedJavascript().contains("\"receivedIds\":[3,5]"));
        // The portrait close button dismisses the dialog as well.
        dialog.findViewById(R.id.lc_dialog_coupon_close_p).performClick();
        assertFalse(dialog.isShowing());
        view.destroy();
    }

    @Test
    public void theCouponOutranksTheSignInAndTheSignInShowsAfterItCloses() {
        interactive.init(1, "");
        new CouponView(activity, group).setPresenter(keep(new CouponPresenter(suite, launcher, course)));
        new SignInView(activity, group).setPresenter(keep(new SignInPresenter(interactive)));
        // Sign-in 11 opened a second ago and ends in a minute, so it is open and shows a dialog.
        long now = System.currentTimeMillis();

        interactive.startSignIn(new SignInActivity(11, now - 1000, now + 60000));
        Dialog signInDialog = ShadowDialog.getLatestDialog();
        // Posted while the sign-in shows, the coupon hides the sign-in dialog; because both views
        // share group, dismissing the coupon brings the sign-in back.
        post(new ShowCouponEvent("http://127.0.0.1/coupon", "t", "c"));
        Dialog couponDialog = ShadowDialog.getLatestDialog();
        assertTrue(couponDialog.isShowing());
        assertFalse(signInDialog.isShowing());
        couponDialog.dismiss();
        assertTrue(signInDialog.isShowing());
    }

    @Test
    public void discussListsRoomMessagesSendsFromTheInputAndFiltersTheTeacher() {
        RoomChatComponent chat = component(ComponentType.RoomChat);
        ViewStateComponent viewState = component(ComponentType.ViewState);
        DiscussView view = new DiscussView();
        view.setPresenter(keep(new DiscussPresenter(launcher, chat, viewState)));
        add(view);
        MessageListView list = activity.findViewById(R.id.lc_p_discuss_recyclerview);
        // With animations off, changed or removed rows take effect at once when rows() lays the
        // list out.
        list.setItemAnimator(null);

        // Teacher 7 and student 43 send room messages; the student's own text arrives through the
        // portrait input event, shows with the "我：" prefix, and empties the input box.
        imClient(7, RoleType.TEACHER).sendMessage(MessageType.ROOM, 0, "上课了");
        Message other = imClient(43, RoleType.STUDENT).sendMessage(MessageType.ROOM, 0, "老师好");
        post(new OnPortraitTextInputEvent(PortraitPage.Discuss, "收到", true));
        assertEquals(List.of("上课了", "老师好", "我：收到"), rows(list));
        assertEquals("", ((TextView) activity.findViewById(R.id.lc_p_discuss_input_msg)).getText().toString());

        // clients.get(1) is the client that sent other; recalling it replaces that row's text with
        // the recall notice in place.
        clients.get(1).recallMessage(other);
        assertEquals(List.of("上课了", "此消息已撤回", "我：收到"), rows(list));

        ((CheckBox) activity.findViewById(R.id.lc_p_discuss_only_teacher)).performClick();
        assertEquals(List.of("上课了"), rows(list));

        // A refused text stays as the draft; another page hides the tab.
        clients.get(0).setAllChatEnabled(false);
        // With chat disabled for all, the send fails and the text is put back in the input as a
        // draft.
        post(new OnPortraitTextInputEvent(PortraitPage.Discuss, "再问一下", true));
        assertEquals("再问一下", ((TextView) activity.findViewById(R.id.lc_p_discuss_input_msg)).getText().toString());
        // Moving the portrait page away from Discuss hides the fragment once the posted change
        // runs.
        viewState.setPortraitPage(PortraitPage.TeacherInfo);
        idle();
        assertTrue(view.isHidden());
    }

    @Test
    public void failuresBecomePromptsAndRetryThroughRetryClassEvent() throws Exception {
        FailHandleView view = new FailHandleView(activity);
        // An interaction service with no classroom, whose login fails.
        InteractiveService unreachable = new InteractiveService();
        // The presenter watches the interaction service, the suite, the whiteboard and the
        // classroom, and turns each failure into a dialog.
        view.setPresenter(keep(new FailHandlePresenter(unreachable, suite, whiteboard, classRoom)));

        // The failed interaction login shows a retry prompt; its positive button posts
        // RetryClassEvent with type 2 and closes the dialog.
        unreachable.login();
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("连接互动失败，是否重试1？", text(dialog, R.id.lc_dlg_message));
        dialog.findViewById(R.id.lc_dlg_positive).performClick();
        assertEquals(2, bus.last(RetryClassEvent.class).type);
        assertFalse(dialog.isShowing());

        // In the class, the classroom server's word becomes a prompt.
        classRoom.login("token", "Ann", "");
        ClassRoomServer.kickOut(1001, "管理员操作");
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("您已被移出房间（管理员操作）", text(dialog, R.id.lc_dlg_message));
        assertEquals(View.GONE, dialog.findViewById(R.id.lc_dlg_negative).getVisibility());
        dialog.findViewById(R.id.lc_dlg_positive).performClick();
        assertEquals(1, bus.of(QuitClassEvent.class).size());

        // Each later server event replaces the prompt with its own text: login elsewhere, an
        // expired token, an unsupported platform, a switch to a supported platform, and removal
        // from the room.
        ClassRoomServer.loginElsewhere(1001, "您的账号已在其他设备登录");
        idle();
        assertEquals("您的账号已在其他设备登录", text(ShadowDialog.getLatestDialog(), R.id.lc_dlg_message));
        ClassRoomServer.expireToken(1001);
        idle();
        assertEquals("用户中心token无效或已失效,请退出重新登录", text(ShadowDialog.getLatestDialog(), R.id.lc_dlg_message));
        ClassRoomServer.switchPlatform(1001, "other");
        idle();
        assertEquals("当前直播平台暂不支持", text(ShadowDialog.getLatestDialog(), R.id.lc_dlg_message));
        ClassRoomServer.switchPlatform(1001, "yylive");
        idle();
        assertEquals("老师切换了直播平台,请确认重试!", text(ShadowDialog.getLatestDialog(), R.id.lc_dlg_message));
        ClassRoomServer.removeUser(1001, 2);
        idle();
        assertEquals("您已被禁止进入该房间", text(ShadowDialog.getLatestDialog(), R.id.lc_dlg_message));
        // A FailMsgEvent with retry true shows its message and puts a retry button on the negative
        // side.
        post(new FailMsgEvent(true, "更新用户中心token失败"));
        idle();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("更新用户中心token失败", text(dialog, R.id.lc_dlg_message));
        assertEquals("重试", text(dialog, R.id.lc_dlg_negative));

        // A media failure event drives the signal level to VeryBad.
        post(new OnMediaFailEvent(2, 0));
        assertEquals(SignalLevel.VeryBad, bus.last(OnSignalLevelChangedEvent.class).getSignalLevel());
        view.destroy();
    }

    @Test
    public void settingsAndControlBarSwitchCameraAndMicOnlyWhileTheTeacherAllows() {
        // Granting the Android permissions up front means only the teacher's permissions decide
        // whether a device switches.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        SettingView view = new SettingView(activity);
        view.setPresenter(keep(new SettingPresenter(activity, component(ComponentType.Camera),
                component(ComponentType.Mic), component(ComponentType.Quality), suite)));
        ControlBarView bar = new ControlBarView();
        bar.setPresenter(keep(new ControlBarPresenter(component(ComponentType.ViewState))));
        add(bar);
        post(new ShowSettingEvent());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Quality starts at standard definition; the one click below moves it to high definition.
        assertEquals("画质：标清", text(dialog, R.id.lc_setting_quality));
        // The class is On but nothing is permitted yet: clicks on both the bar and the panel leave
        // lights 13 and 11 off, and the panel reads "not allowed by the teacher".
        post(new OnClassStateChangedEvent(ClassState.On));
        // Before the teacher allows them, neither the bar nor the panel switches a device.
        for (int id : new int[]{R.id.lc_p_control_mic, R.id.lc_p_control_camera}) {
            activity.findViewById(id).performClick();
        }
        assertFalse(suite.isLightOn(13) || suite.isLightOn(11));
        dialog.findViewById(R.id.lc_setting_camera).performClick();
        dialog.findViewById(R.id.lc_setting_mic).performClick();
        assertEquals("摄像头：老师未允许", text(dialog, R.id.lc_setting_camera));
        assertEquals("麦克风：老师未允许", text(dialog, R.id.lc_setting_mic));
        assertFalse(suite.isLightOn(13) || suite.isLightOn(11));

        // With permissions 5 and 6 the panel's clicks open the camera and the mic, turning on
        // lights 13 and 11.
        suite.permissionUpdate(5, true);
        suite.permissionUpdate(6, true);
        dialog.findViewById(R.id.lc_setting_camera).performClick();
        dialog.findViewById(R.id.lc_setting_mic).performClick();
        dialog.findViewById(R.id.lc_setting_quality).performClick();
        assertEquals("摄像头：已开启", text(dialog, R.id.lc_setting_camera));
        assertEquals("麦克风：已开启", text(dialog, R.id.lc_setting_mic));
        assertEquals("画质：高清", text(dialog, R.id.lc_setting_quality));
        assertTrue(suite.isLightOn(13));
        assertTrue(suite.isLightOn(11));
        // The control bar toggles the same components, so the still-open panel shows both as
        // closed.
        for (int id : new int[]{R.id.lc_p_control_mic, R.id.lc_p_control_camera}) {
            activity.findViewById(id).performClick();
        }
        assertEquals("摄像头：已关闭", text(dialog, R.id.lc_setting_camera));
        assertEquals("麦克风：已关闭", text(dialog, R.id.lc_setting_mic));
        assertFalse(suite.isLightOn(13) || suite.isLightOn(11));
        view.destroy();
    }

    @Test
    public void signInShowsTheTeachersSignInAndAnswersItOnce() {
        interactive.init(1, "");
        SignInView view = new SignInView(activity, group);
        view.setPresenter(keep(new SignInPresenter(interactive)));
        long now = System.currentTimeMillis();
        // Sign-in 21 ended a second ago, so nothing is shown; sign-in 22 stays open for another
        // minute and shows a dialog.
        interactive.startSignIn(new SignInActivity(21, now - 60000, now - 1000));
        assertNull(ShadowDialog.getLatestDialog());

        interactive.startSignIn(new SignInActivity(22, now - 1000, now + 60000));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The button answers the sign-in, closes the dialog and shows a success toast.
        dialog.findViewById(R.id.lc_sign_in_button).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());

        // Answered, it is not shown again, also to a presenter of a later start.
        new SignInView(activity, new GroupManager()).setPresenter(keep(new SignInPresenter(interactive)));
        interactive.startSignIn(new SignInActivity(22, now - 1000, now + 60000));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void titleShowsCourseSignalAndTheEnabledButtons() {
        // Sharing is switched off on the launcher before the presenter reads it, so the share
        // button is gone from the start.
        launcher.setShareEnabled(false);
        com.zaltenex.edu.module.title.view.TitleView view = new com.zaltenex.edu.module.title.view.TitleView();
        view.setPresenter(keep(new com.zaltenex.edu.module.title.view.TitlePresenter(course,
                component(ComponentType.Camera), component(ComponentType.Mic), component(ComponentType.Signal),
                component(ComponentType.Setting), component(ComponentType.Notice), component(ComponentType.Goods),
                component(ComponentType.Courseware), launcher)));
        add(view);
        TextView name = activity.findViewById(R.id.lc_title_name);
        // The title is the course name with the online count; robotUpdate(true, 30) below raises
        // the count to 30.
        assertEquals("数学课（0人在线）", name.getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.lc_title_share).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.lc_title_coupon).getVisibility());

        suite.robotUpdate(true, 30);
        post(new OnSignalLevelChangedEvent(SignalLevel.Bad));
        // The coupon's visibility, like the signal level, arrives as a bus event.
        post(new com.zaltenex.edu.module.coupon.message.OnCouponVisibleChangedEvent(true));
        assertEquals("数学课（30人在线）", name.getText().toString());
        assertEquals("信号：差", ((TextView) activity.findViewById(R.id.lc_title_signal)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lc_title_coupon).getVisibility());

        // Before the class is On and permission 5 is given, the camera button posts no
        // SwitchCameraEvent; after both, one click posts exactly one.
        activity.findViewById(R.id.lc_title_camera).performClick();
        assertNull(bus.last(com.zaltenex.edu.module.camcontrol.message.SwitchCameraEvent.class));
        post(new OnClassStateChangedEvent(ClassState.On));
        suite.permissionUpdate(5, true);
        activity.findViewById(R.id.lc_title_camera).performClick();
        assertEquals(1, bus.of(com.zaltenex.edu.module.camcontrol.message.SwitchCameraEvent.class).size());
    }

    @Test
    public void whiteboardFollowsLoginFramesStateCloseAndTheAppInUse() {
        WhiteboardView view = new WhiteboardView(activity);
        view.setPresenter(keep(new WhiteboardPresenter(suite, whiteboard, course)));
        // A login with no classroom behind it fails, which makes the view's second child visible.
        whiteboard.login();
        assertEquals(View.VISIBLE, view.getChildAt(1).getVisibility());

        // The toolbar shown retries the failed login, now over a classroom.
        whiteboard.init("d", "c", 5, 42);
        post(new com.zaltenex.edu.module.toolbar.view.event.ShowToolbarEvent());
        assertEquals(View.GONE, view.getChildAt(1).getVisibility());

        // The whiteboard becomes the teaching app and then the app in use, which makes the view
        // visible.
        suite.useTeachingApp(AppId.WHITEBOARD);
        post(new OnAppUsingEvent(AppId.WHITEBOARD));
        assertEquals(View.VISIBLE, view.getVisibility());
        // With the course ready, the main display follows the frame: page 5 of "s" gives the
        // teacher, page 2 another app.
        course.setReady(true);
        whiteboard.goFrame("s", 5);
        assertEquals(AppType.Teacher, bus.last(ChangeMainDisplayEvent.class).getAppType());
        whiteboard.goFrame("s", 2);
        assertEquals(AppType.Other, bus.last(ChangeMainDisplayEvent.class).getAppType());

        // Closing the whiteboard shows the first child; class end hides the whole view.
        whiteboard.close();
        assertEquals(View.VISIBLE, view.getChildAt(0).getVisibility());
        suite.classEnd(0);
        assertEquals(View.GONE, view.getVisibility());
    }
}
