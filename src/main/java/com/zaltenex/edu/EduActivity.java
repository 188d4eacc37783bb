/*
 * Runs a live class screen. It starts the shared Edu instance from the launch intent, creates
 * every presenter once, and then builds and tears down views around those presenters as the screen
 * moves between portrait and landscape. Setup runs from onCreate through setUpClass, which
 * registers on EventBus, restores the saved orientation, and then either builds the views at once
 * or shows the course view and defers the rest through a delayed Runnable. Orientation changes
 * arrive from onConfigurationChanged and pass through updateScreenOrientation, which swaps the
 * portrait and landscape view sets while keeping their presenters alive. releaseClass is a
 * one-shot teardown reached from quitClass or onDestroy. The public methods at the end forward
 * course-center, payment and share requests to the live plugin.
 */
package com.zaltenex.edu;

import android.app.Dialog;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.app.AppControl;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.ViewLayout;
import com.zaltenex.edu.app.camera.view.StudentCameraPresenter;
import com.zaltenex.edu.app.camera.view.StudentCameraView;
import com.zaltenex.edu.app.camera.view.TeacherCameraPresenter;
import com.zaltenex.edu.app.camera.view.TeacherCameraView;
import com.zaltenex.edu.app.course.CoursePresenter;
import com.zaltenex.edu.app.course.CourseView;
import com.zaltenex.edu.app.deskshare.DeskSharePresenter;
import com.zaltenex.edu.app.deskshare.DeskShareView;
import com.zaltenex.edu.app.preview.PreviewPresenter;
import com.zaltenex.edu.app.preview.PreviewView;
import com.zaltenex.edu.app.whiteboard.WhiteboardPresenter;
import com.zaltenex.edu.app.whiteboard.WhiteboardView;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.component.ad.AdComponent;
import com.zaltenex.edu.component.answercard.AnswerCardComponent;
import com.zaltenex.edu.component.assistant.AssistantComponent;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.chat.RoomChatComponent;
import com.zaltenex.edu.component.conversation.ConversationComponent;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.goods.GoodsComponent;
import com.zaltenex.edu.component.iap.broadcast.PayResultBroadcastHandler;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.notice.NoticeComponent;
import com.zaltenex.edu.component.setting.SettingComponent;
import com.zaltenex.edu.component.share.ShareComponent;
import com.zaltenex.edu.component.teacherinfo.TeacherInfoComponent;
import com.zaltenex.edu.component.videoquality.QualityComponent;
import com.zaltenex.edu.component.viewstate.Orientation;
import com.zaltenex.edu.component.viewstate.ViewStateComponent;
import com.zaltenex.edu.component.viewstate.message.ChangeScreenOrientationEvent;
import com.zaltenex.edu.component.viewstate.message.OnScreenOrientationChangedEvent;
import com.zaltenex.edu.component.whiteboard.WhiteboardComponent;
import com.zaltenex.edu.module.actionbar.view.ActionBarPresenter;
import com.zaltenex.edu.module.actionbar.view.ActionBarView;
import com.zaltenex.edu.module.activity.message.ConfirmQuitClassEvent;
import com.zaltenex.edu.module.activity.message.OnEduActivityEvent;
import com.zaltenex.edu.module.activity.message.OpenCourseCenterEvent;
import com.zaltenex.edu.module.activity.message.QuitClassEvent;
import com.zaltenex.edu.module.activity.message.ReenterClassEvent;
import com.zaltenex.edu.module.ad.view.AdPresenter;
import com.zaltenex.edu.module.ad.view.AdView;
import com.zaltenex.edu.module.answercard.view.AnswerCardPresenter;
import com.zaltenex.edu.module.answercard.view.AnswerCardView;
import com.zaltenex.edu.module.broswer.view.BrowserPresenter;
import com.zaltenex.edu.module.broswer.view.BrowserView;
import com.zaltenex.edu.module.camcontrol.view.CameraControlPresenter;
import com.zaltenex.edu.module.camcontrol.view.CameraControlView;
import com.zaltenex.edu.module.consultation.view.ConsultationPresenter;
import com.zaltenex.edu.module.consultation.view.ConsultationView;
import com.zaltenex.edu.module.controlbar.view.ControlBarPresenter;
import com.zaltenex.edu.module.controlbar.view.ControlBarView;
import com.zaltenex.edu.module.coupon.view.CouponPresenter;
import com.zaltenex.edu.module.coupon.view.CouponView;
import com.zaltenex.edu.module.danmaku.view.DanmakuPresenter;
import com.zaltenex.edu.module.danmaku.view.DanmakuView;
import com.zaltenex.edu.module.discuss.view.DiscussPresenter;
import com.zaltenex.edu.module.discuss.view.DiscussView;
import com.zaltenex.edu.module.failhandle.view.FailHandlePresenter;
import com.zaltenex.edu.module.failhandle.view.FailHandleView;
import com.zaltenex.edu.module.floataction.view.FloatActionPresenter;
import com.zaltenex.edu.module.floataction.view.FloatActionView;
import com.zaltenex.edu.module.gesture.view.GesturePresenter;
import com.zaltenex.edu.module.gesture.view.GestureView;
import com.zaltenex.edu.module.goods.view.GoodsPresenter;
import com.zaltenex.edu.module.goods.view.GoodsView;
import com.zaltenex.edu.module.guide.view.GuidePresenter;
import com.zaltenex.edu.module.guide.view.GuideView;
import com.zaltenex.edu.module.miccontrol.view.MicControlPresenter;
import com.zaltenex.edu.module.miccontrol.view.MicControlView;
import com.zaltenex.edu.module.notice.view.NoticePresenterP;
import com.zaltenex.edu.module.notice.view.NoticeViewP;
import com.zaltenex.edu.module.portraitlayout.view.PortraitLayoutPresenter;
import com.zaltenex.edu.module.portraitlayout.view.PortraitLayoutView;
import com.zaltenex.edu.module.rank.RankComponent;
import com.zaltenex.edu.module.rank.view.RankPresenter;
import com.zaltenex.edu.module.rank.view.RankView;
import com.zaltenex.edu.module.setting.view.SettingPresenter;
import com.zaltenex.edu.module.setting.view.SettingView;
import com.zaltenex.edu.module.share.message.WxShareEvent;
import com.zaltenex.edu.module.share.view.SharePresenter;
import com.zaltenex.edu.module.share.view.ShareView;
import com.zaltenex.edu.module.signal.SignalComponent;
import com.zaltenex.edu.module.signal.view.SignalPresenter;
import com.zaltenex.edu.module.signal.view.SignalView;
import com.zaltenex.edu.module.signin.view.SignInPresenter;
import com.zaltenex.edu.module.signin.view.SignInView;
import com.zaltenex.edu.module.slide.view.SlideControlPresenter;
import com.zaltenex.edu.module.slide.view.SlideControlView;
import com.zaltenex.edu.module.slide.view.SlidePresenter;
import com.zaltenex.edu.module.slide.view.SlideView;
import com.zaltenex.edu.module.tabbar.view.TabBarPresenter;
import com.zaltenex.edu.module.tabbar.view.TabBarView;
import com.zaltenex.edu.module.teacherappraise.view.TeacherAppraisePresenter;
import com.zaltenex.edu.module.teacherappraise.view.TeacherAppraiseView;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoPresenter;
import com.zaltenex.edu.module.teacherinfo.view.TeacherInfoView;
import com.zaltenex.edu.module.textinput.view.TextInputPresenter;
import com.zaltenex.edu.module.textinput.view.TextInputView;
import com.zaltenex.edu.module.title.view.TitlePresenter;
import com.zaltenex.edu.module.title.view.TitleView;
import com.zaltenex.edu.module.toolbar.view.ToolbarPresenter;
import com.zaltenex.edu.module.toolbar.view.ToolbarView;
import com.zaltenex.edu.module.whiteboardcontrol.view.WhiteboardControlPresenter;
import com.zaltenex.edu.module.whiteboardcontrol.view.WhiteboardControlPresenterL;
import com.zaltenex.edu.module.whiteboardcontrol.view.WhiteboardControlView;
import com.zaltenex.edu.module.whiteboardcontrol.view.WhiteboardControlViewL;
import com.zaltenex.edu.module.whiteboardthumb.view.WhiteboardThumbPresenter;
import com.zaltenex.edu.module.whiteboardthumb.view.WhiteboardThumbView;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.app.App;
import com.zaltenex.ghost.model.ActivityEvent;
import com.zaltenex.ghost.model.ScreenOrientation;
import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;
import com.zaltenex.ghost.thirdsdk.wechat.WxPayInfo;
import com.zaltenex.ghost.thirdsdk.wechat.WxShareInfo;
import com.zaltenex.ghost.thirdsdk.wechat.WxShareMedia;
import com.zaltenex.ghost.utils.FileUtils;
import com.zaltenex.ghost.utils.HeadsetReceiver;
import com.zaltenex.ghost.utils.LayoutHelper;
import com.zaltenex.ghost.utils.PackageUtils;
import com.zaltenex.ghost.widget.base.BaseActivity;
import com.zaltenex.ghost.widget.dialog.CommonDialogView;
import com.zaltenex.im.MessageService;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.MetricsEvent;
import com.zaltenex.whiteboard.WhiteboardService;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import de.greenrobot.event.EventBus;

public class EduActivity extends BaseActivity {
    /**
     * Shared Edu singleton that supplies the services, components, launcher and plugin. init2 is
     * called on it in setUpClass and uninit in releaseClass, and the getters below are used
     * between those two calls.
     */
    private Edu eduInstance = Edu.INSTANCE;
    /**
     * Orientation whose view set is currently built. It starts as None, so the first Portrait or
     * Landscape passed to updateScreenOrientation is never seen as unchanged and always builds
     * views.
     */
    private ScreenOrientation screenOrientation = ScreenOrientation.None;
    private HeadsetReceiver headsetReceiver;
    /**
     * True only when init2 accepted the intent. The lifecycle callbacks check it, so a refused
     * launch, which finishes at once, skips teardown and metrics for a class that never started.
     */
    private boolean launched = false;
    /**
     * One-shot flag set at the start of releaseClass. It turns repeated teardown into a no-op,
     * since quitClass and then onDestroy both reach it. It also stops pause, resume, stop and
     * configuration callbacks from posting into a released class.
     */
    private boolean released = false;
    /**
     * Defaults to true and is reassigned only when the saved orientation already matches the
     * requested one. When setUpClass has to request a different orientation, the start is
     * therefore treated as landscape and the login happens at once.
     */
    private boolean landscape = true;
    /**
     * Created with the activity, so it posts to the looper of the thread that builds the activity.
     * releaseClass removes the pending updater and then nulls this field.
     */
    private Handler handler = new Handler();
    /**
     * Second half of a portrait start. It builds the overlay and app views for the current
     * orientation and announces that orientation, and only then logs in to the classroom, so the
     * login comes after those views exist.
     */
    private Runnable orientationUpdater = new Runnable() {
        @Override
        public void run() {
            addOverlayViews();
            addAppViews(screenOrientation);
            EventBus.getDefault().post(new OnScreenOrientationChangedEvent(screenOrientation));
            eduInstance.loginClassRoom();
        }
    };

    /**
     * Registry of the app views, keyed by AppType. addAppViews and setUpClass fill it, the slide
     * presenters receive it, and releaseAppViews clears it.
     */
    private AppControl appControl = new AppControl();
    /**
     * Shared by every view constructed with it. It is released once in releaseClass, before the
     * views are destroyed.
     */
    private GroupManager groupManager = new GroupManager();

    // Portrait views
    private TabBarView tabBarView;
    /**
     * Portrait views are rebuilt each time the screen switches into portrait. Their presenters are
     * created once in initPresenters and survive switches; only releasePortraitViews(true)
     * destroys them.
     */
    private TabBarPresenter tabBarPresenter;

    private DiscussView discussView;
    private DiscussPresenter discussPresenter;
    private ConsultationView consultationView;
    private ConsultationPresenter consultationPresenter;
    private TeacherInfoView teacherInfoView;
    private TeacherInfoPresenter teacherInfoPresenter;
    private TeacherAppraiseView teacherAppraiseView;
    private TeacherAppraisePresenter teacherAppraisePresenter;

    private ControlBarView controlBarView;
    private ControlBarPresenter controlBarPresenter;
    private ToolbarView toolbarView;
    private ToolbarPresenter toolbarPresenter;
    private NoticeViewP noticeView;
    private NoticePresenterP noticePresenter;
    private MicControlView micControlView;
    private MicControlPresenter micControlPresenter;
    private WhiteboardControlView whiteboardControlView;
    private WhiteboardControlPresenter whiteboardControlPresenter;
    private TextInputView textInputView;
    private TextInputPresenter textInputPresenter;


    // Landscape views
    private ActionBarView actionBarView;
    /**
     * Follows the same split as the portrait group: releaseLandscapeViews(false) drops only the
     * views, and the presenters live until releaseClass.
     */
    private ActionBarPresenter actionBarPresenter;
    private WhiteboardControlViewL landscapeWhiteboardControlView;
    private WhiteboardControlPresenterL whiteboardControlPresenterL;
    private TitleView titleView;
    private TitlePresenter titlePresenter;
    private SettingView settingView;
    private SettingPresenter settingPresenter;
    private DanmakuView danmakuView;
    private DanmakuPresenter danmakuPresenter;
    private GestureView gestureView;
    private GesturePresenter gesturePresenter;
    private WhiteboardThumbView whiteboardThumbView;
    private WhiteboardThumbPresenter whiteboardThumbPresenter;

    // Overlay views
    private GoodsView goodsView;
    /**
     * Overlay views are created once by addOverlayViews and survive orientation switches. Only
     * releaseOverlayViews destroys them, together with their presenters.
     */
    private GoodsPresenter goodsPresenter;
    private CouponView couponView;
    private CouponPresenter couponPresenter;
    private AdView adView;
    private AdPresenter adPresenter;
    private RankView rankView;
    private RankPresenter rankPresenter;
    private ShareView shareView;
    private SharePresenter sharePresenter;
    private FloatActionView floatActionView;
    private FloatActionPresenter floatActionPresenter;
    private SlideControlView slideControlView;
    private SlideControlPresenter slideControlPresenter;
    private SlideView slideView;
    private SlidePresenter slidePresenter;
    private CameraControlView cameraControlView;
    private CameraControlPresenter cameraControlPresenter;
    private FailHandleView failHandleView;
    private FailHandlePresenter failHandlePresenter;
    private GuideView guideView;
    private GuidePresenter guidePresenter;
    private PortraitLayoutView portraitLayoutView;
    private PortraitLayoutPresenter portraitLayoutPresenter;
    private AnswerCardView answerCardView;
    private AnswerCardPresenter answerCardPresenter;
    private SignalView signalView;
    private SignalPresenter signalPresenter;
    private BrowserView browserView;
    private BrowserPresenter browserPresenter;
    private SignInView signInView;
    private SignInPresenter signInPresenter;

    // App views
    private WhiteboardView whiteboardView;
    /**
     * App views are added directly to the lc_liveclass_apps container rather than through
     * fragments, and are registered in appControl. They are kept across orientation switches;
     * instead of rebuilding them, appControl is told the new orientation.
     */
    private WhiteboardPresenter whiteboardPresenter;
    private DeskShareView deskShareView;
    private DeskSharePresenter deskSharePresenter;
    private PreviewView previewView;
    private PreviewPresenter previewPresenter;
    private TeacherCameraView teacherCameraView;
    private TeacherCameraPresenter teacherCameraPresenter;
    private StudentCameraView studentCameraView;
    private StudentCameraPresenter studentCameraPresenter;
    private CourseView courseView;
    private CoursePresenter coursePresenter;

    /**
     * Asks the user to confirm leaving the class
     */
    private void showQuitConfirmDialog() {
        CommonDialogView.Builder builder = new CommonDialogView.Builder(new Dialog(this,
                R.style.lc_dialog_fullscreen_dim));
        builder.setLayout(R.layout.lc_dlg_common_5);
        builder.setMessage("您是否要退出课堂？");
        builder.setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                CLog.logWarn("LC:EduActivity", "did confirm quit class");
                // The analytics call comes after quitClass, so it runs once the class has already
                // been released and finish has been requested.
                quitClass();
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        });
        builder.setCancelable(true);
        builder.show();
    }

    /**
     * Removes every app view and destroys every app presenter in one fragment transaction, nulling
     * each field, and then clears appControl. Only releaseClass calls it, so app views live for
     * the whole class.
     */
    private void releaseAppViews() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Whiteboard
        destroyView(whiteboardView, ft);
        whiteboardView = null;
        destroyPresenter(whiteboardPresenter);
        whiteboardPresenter = null;
        // Desk share
        destroyView(deskShareView, ft);
        deskShareView = null;
        destroyPresenter(deskSharePresenter);
        deskSharePresenter = null;
        // Preview
        destroyView(previewView, ft);
        previewView = null;
        destroyPresenter(previewPresenter);
        previewPresenter = null;
        // Teacher camera
        destroyView(teacherCameraView, ft);
        teacherCameraView = null;
        destroyPresenter(teacherCameraPresenter);
        teacherCameraPresenter = null;
        // Student camera
        destroyView(studentCameraView, ft);
        studentCameraView = null;
        destroyPresenter(studentCameraPresenter);
        studentCameraPresenter = null;
        // Course
        destroyView(courseView, ft);
        courseView = null;
        destroyPresenter(coursePresenter);
        coursePresenter = null;

        // The commit is guarded because teardown can run late in the activity's life. A failure is
        // printed and swallowed so that appControl.clear and the rest of releaseClass still run.
        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

        appControl.clear();
    }

    /**
     * Destroys all overlay views and presenters in one transaction. Views that are fragments are
     * removed through it; slideView is the one overlay that addOverlayViews adds through a
     * transaction. Only releaseClass calls this.
     */
    private void releaseOverlayViews() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Goods
        destroyView(goodsView, ft);
        goodsView = null;
        destroyPresenter(goodsPresenter);
        goodsPresenter = null;
        // Coupon
        destroyView(couponView, ft);
        couponView = null;
        destroyPresenter(couponPresenter);
        couponPresenter = null;
        // Ad
        destroyView(adView, ft);
        adView = null;
        destroyPresenter(adPresenter);
        adPresenter = null;
        // Rank
        destroyView(rankView, ft);
        rankView = null;
        destroyPresenter(rankPresenter);
        rankPresenter = null;
        // Share
        destroyView(shareView, ft);
        shareView = null;
        destroyPresenter(sharePresenter);
        sharePresenter = null;
        // Float action
        destroyView(floatActionView, ft);
        floatActionView = null;
        destroyPresenter(floatActionPresenter);
        floatActionPresenter = null;
        // Slide control
        destroyView(slideControlView, ft);
        slideControlView = null;
        destroyPresenter(slideControlPresenter);
        slideControlPresenter = null;
        // Slide view
        destroyView(slideView, ft);
        slideView = null;
        destroyPresenter(slidePresenter);
        slidePresenter = null;
        // Camera Control
        destroyView(cameraControlView, ft);
        cameraControlView = null;
        destroyPresenter(cameraControlPresenter);
        cameraControlPresenter = null;
        // Fail handle
        destroyView(failHandleView, ft);
        failHandleView = null;
        destroyPresenter(failHandlePresenter);
        failHandlePresenter = null;
        // Guide
        destroyView(guideView, ft);
        guideView = null;
        destroyPresenter(guidePresenter);
        guidePresenter = null;
        // Portrait layout
        destroyView(portraitLayoutView, ft);
        portraitLayoutView = null;
        destroyPresenter(portraitLayoutPresenter);
        portraitLayoutPresenter = null;
        // AnswerCard
        destroyView(answerCardView, ft);
        answerCardView = null;
        destroyPresenter(answerCardPresenter);
        answerCardPresenter = null;
        // Signal
        destroyView(signalView, ft);
        signalView = null;
        destroyPresenter(signalPresenter);
        signalPresenter = null;
        // Browser
        destroyView(browserView, ft);
        browserView = null;
        destroyPresenter(browserPresenter);
        browserPresenter = null;
        // SignIn
        destroyView(signInView, ft);
        signInView = null;
        destroyPresenter(signInPresenter);
        signInPresenter = null;

        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Gives the main video placeholder and the portrait toolbar container the same
     * portraitVideoLayout, so both occupy the same bounds. It runs before any orientation is
     * applied.
     */
    private void initLayout() {
        CLog.logInfo("LC:EduActivity", "initLayout");

        LayoutHelper.applyLayout(findViewById(R.id.lc_p_main_video_ph), ViewLayout.portraitVideoLayout);
        LayoutHelper.applyLayout(findViewById(R.id.lc_p_fragment_toolbar), ViewLayout.portraitVideoLayout);
    }

    /**
     * Creates the presenters for both orientations, the overlays and the apps before any view
     * exists, so each view-building method can attach a ready presenter whichever orientation
     * comes first. Everything is taken from eduInstance, so this must run after init2 succeeds.
     */
    private void initPresenters() {
        CLog.logWarn("LC:EduActivity", "initPresenters begin");
        FragmentTransaction ft = getFragmentManager().beginTransaction();

        MediaService mediaService = eduInstance.getMediaService();
        CourseService courseService = eduInstance.getCourseService();
        SuiteService suiteService = eduInstance.getSuiteService();
        InteractiveService interactiveService = eduInstance.getInteractiveService();
        WhiteboardService whiteboardService = eduInstance.getWhiteboardService();
        ClassRoomService classRoomService = eduInstance.getClassRoomService();
        EduLauncher launcher = eduInstance.getLauncher();
        MessageService messageService = eduInstance.getMessageService();

        // Each cast assumes the component registered under that ComponentType has this class. A
        // mismatch would throw ClassCastException here, during setup.
        MicComponent micComponent = (MicComponent) eduInstance.getComponent(ComponentType.Mic);
        RoomChatComponent roomChatComponent = (RoomChatComponent) eduInstance.getComponent(ComponentType.RoomChat);
        AssistantComponent assistantComponent = (AssistantComponent) eduInstance.getComponent(ComponentType.Assistant);
        ConversationComponent conversationComponent = (ConversationComponent) eduInstance.getComponent(ComponentType.Conversation);
        NoticeComponent noticeComponent = (NoticeComponent) eduInstance.getComponent(ComponentType.Notice);
        CameraComponent cameraComponent = (CameraComponent) eduInstance.getComponent(ComponentType.Camera);
        AnswerCardComponent answerCardComponent = (AnswerCardComponent) eduInstance.getComponent(ComponentType.AnswerCard);
        ViewStateComponent viewStateComponent = (ViewStateComponent) eduInstance.getComponent(ComponentType.ViewState);
        WhiteboardComponent whiteboardComponent = (WhiteboardComponent) eduInstance.getComponent(ComponentType.Whiteboard);
        SignalComponent signalComponent = (SignalComponent) eduInstance.getComponent(ComponentType.Signal);
        SettingComponent settingComponent = (SettingComponent) eduInstance.getComponent(ComponentType.Setting);
        GoodsComponent goodsComponent = (GoodsComponent) eduInstance.getComponent(ComponentType.Goods);
        QualityComponent qualityComponent = (QualityComponent) eduInstance.getComponent(ComponentType.Quality);
        AdComponent adComponent = (AdComponent) eduInstance.getComponent(ComponentType.Ad);
        ShareComponent shareComponent = (ShareComponent) eduInstance.getComponent(ComponentType.Share);
        RankComponent rankComponent = (RankComponent) eduInstance.getComponent(ComponentType.Rank);
        CoursewareComponent coursewareComponent = (CoursewareComponent) eduInstance.getComponent(ComponentType.Courseware);
        TeacherInfoComponent teacherInfoComponent = (TeacherInfoComponent) eduInstance.getComponent(ComponentType.TeacherInfo);

        tabBarPresenter = new TabBarPresenter(courseService, assistantComponent,
                viewStateComponent, roomChatComponent, teacherInfoComponent);
        discussPresenter = new DiscussPresenter(launcher,
                roomChatComponent, viewStateComponent);
        consultationPresenter = new ConsultationPresenter(this, launcher, assistantComponent,
                conversationComponent, viewStateComponent);
        teacherInfoPresenter = new TeacherInfoPresenter(launcher,
                teacherInfoComponent, viewStateComponent);
        teacherAppraisePresenter = new TeacherAppraisePresenter();
        controlBarPresenter = new ControlBarPresenter(viewStateComponent);
        toolbarPresenter = new ToolbarPresenter(signalComponent, qualityComponent,
                coursewareComponent, launcher);
        noticePresenter = new NoticePresenterP(noticeComponent);
        cameraControlPresenter = new CameraControlPresenter();
        micControlPresenter = new MicControlPresenter();
        whiteboardControlPresenter = new WhiteboardControlPresenter();
        textInputPresenter = new TextInputPresenter(messageService);

        actionBarPresenter = new ActionBarPresenter(micComponent, assistantComponent, rankComponent);
        whiteboardControlPresenterL = new WhiteboardControlPresenterL(this,
                courseService, suiteService, whiteboardService, whiteboardComponent);
        whiteboardThumbPresenter = new WhiteboardThumbPresenter(suiteService, whiteboardService);
        titlePresenter = new TitlePresenter(courseService, cameraComponent,
                micComponent, signalComponent, settingComponent,
                noticeComponent, goodsComponent, coursewareComponent, launcher);
        settingPresenter = new SettingPresenter(this, cameraComponent, micComponent,
                qualityComponent, suiteService);
        danmakuPresenter = new DanmakuPresenter(roomChatComponent);
        gesturePresenter = new GesturePresenter(this);

        goodsPresenter = new GoodsPresenter(suiteService, launcher);
        couponPresenter = new CouponPresenter(suiteService, launcher, courseService);
        // The ad config is read from the launcher once, at setup, and handed to the ad presenter.
        adPresenter = new AdPresenter(adComponent, launcher.getAdConfig());
        rankPresenter = new RankPresenter(rankComponent, launcher, courseService);
        sharePresenter = new SharePresenter(shareComponent);
        floatActionPresenter = new FloatActionPresenter(suiteService, rankComponent);
        slideControlPresenter = new SlideControlPresenter(appControl);
        slidePresenter = new SlidePresenter(appControl);
        failHandlePresenter = new FailHandlePresenter(interactiveService, suiteService,
                whiteboardService, classRoomService);
        guidePresenter = new GuidePresenter();
        portraitLayoutPresenter = new PortraitLayoutPresenter();
        answerCardPresenter = new AnswerCardPresenter(answerCardComponent);
        signalPresenter = new SignalPresenter();
        browserPresenter = new BrowserPresenter();
        signInPresenter = new SignInPresenter(interactiveService);

        whiteboardPresenter = new WhiteboardPresenter(
                suiteService, whiteboardService, courseService);
        deskSharePresenter = new DeskSharePresenter(suiteService);
        previewPresenter = new PreviewPresenter(
                courseService, cameraComponent, mediaService);
        teacherCameraPresenter = new TeacherCameraPresenter(
                mediaService, courseService, suiteService);
        studentCameraPresenter = new StudentCameraPresenter(
                mediaService, courseService, classRoomService);
        coursePresenter = new CoursePresenter(courseService, suiteService);

        ft.commit();

        CLog.logWarn("LC:EduActivity", "initPresenters end");
    }

    /**
     * Starts a class from the launch intent. If init2 rejects it, the activity finishes with
     * launched still false. Otherwise presenters are built and the saved orientation is applied.
     * The classroom login then follows either at once or after the deferred orientationUpdater.
     */
    private void setUpClass() {
        // Start time, used below to choose how long to defer the portrait view build.
        long start = System.currentTimeMillis();

        // init2 reads the launch intent. A false result means there is no class, so the method
        // returns before registering on EventBus or building anything.
        launched = eduInstance.init2(this, getIntent());
        if (!launched) {
            finish();
            return;
        }

        // Registering on EventBus here is what lets the onEventMainThread handlers receive events;
        // releaseClass undoes it.
        CLog.logWarn("LC:EduActivity", "onCreate");

        // EventBus
        EventBus.getDefault().register(this);

        initLayout();
        initPresenters();

        // There are three outcomes. A saved orientation that differs from the requested one is
        // requested and saved, and no views are built here. A matching landscape builds all views
        // now, because updateApps is true. A matching portrait builds only the portrait set now,
        // because updateApps is false.
        ScreenOrientation orientation = OrientationSetting.load(this);
        if (!isOrientationMatched(orientation, getRequestedOrientation())) {
            setScreenOrientation(orientation);
        } else {
            landscape = orientation == ScreenOrientation.Landscape;
            updateScreenOrientation(orientation, landscape);
        }
        // Registered for every launched class, whatever its orientation; releaseClass unregisters
        // it.
        PayResultBroadcastHandler.register(this);
        // On a portrait start, the course view is put up on its own right away, and the overlay
        // views, the other app views and the login wait for orientationUpdater. addAppViews later
        // skips the course view because this field is no longer null.
        if (!landscape) {
            if (courseView == null) {
                ViewGroup apps = findViewById(R.id.lc_liveclass_apps);
                courseView = new CourseView(this);
                courseView.setPresenter(coursePresenter);
                apps.addView(courseView);
                appControl.addApp(AppType.Course, courseView);
                appControl.setScreenOrientation(screenOrientation);
            }
            // Setup that took more than one second gets a longer delay. For example, 1200 ms of
            // setup posts the updater after 1100 ms, while 300 ms of setup posts it after 600 ms.
            if (System.currentTimeMillis() - start > 1000) {
                handler.postDelayed(orientationUpdater, 1100);
            } else {
                handler.postDelayed(orientationUpdater, 600);
            }
        } else {
            // On a matching landscape start the views were already built above. In the mismatched
            // case the login still happens here, before any views exist.
            eduInstance.loginClassRoom();
        }
        registerHeadsetReceiver();
    }

    /**
     * Sends a leave-class metric, tears the class down and finishes. The event handlers call it
     * before opening the course center or re-entering, and onNewIntent calls it before starting
     * the new intent.
     */
    private void quitClass() {
        CLog.logWarn("LC:EduActivity", "quitClass");

        MetricsEvent event = MetricsEvent.create();
        event.setModule("leaveclass");
        event.send();
        releaseClass();
        finish();
    }

    /**
     * Listens for headset plug broadcasts while the class runs; releaseClass unregisters the
     * receiver.
     */
    private void registerHeadsetReceiver() {
        headsetReceiver = new HeadsetReceiver();
        IntentFilter headsetFilter = new IntentFilter();
        headsetFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
        registerReceiver(headsetReceiver, headsetFilter);
    }

    /**
     * Tears down in a fixed order. First the pending deferred work is dropped. Then the activity
     * leaves EventBus and the pay-result handler, so no more events reach views being destroyed.
     * Then the views and presenters go, then eduInstance.uninit runs, and last the headset
     * receiver is removed.
     */
    private void releaseClass() {
        CLog.logWarn("LC:EduActivity", "try release");
        if (released) {
            return;
        }
        released = true;

        CLog.logWarn("LC:EduActivity", "do release");
        // The callback is removed before the handler is nulled, so a pending orientationUpdater
        // cannot build views or log in after release.
        handler.removeCallbacks(orientationUpdater);
        handler = null;
        orientationUpdater = null;

        // EventBus
        EventBus.getDefault().unregister(this);
        PayResultBroadcastHandler.unregister(this);

        // The thumb view gets its own release call before releaseLandscapeViews destroys it and
        // nulls the field.
        if (whiteboardThumbView != null) {
            whiteboardThumbView.release();
        }

        groupManager.release();

        // Passing true destroys the presenters as well as the views, unlike an orientation switch.
        releasePortraitViews(true);
        releaseLandscapeViews(true);
        releaseOverlayViews();
        releaseAppViews();
        // uninit runs only after every view and presenter has been destroyed.
        eduInstance.uninit();

        if (headsetReceiver != null) {
            unregisterReceiver(headsetReceiver);
            headsetReceiver = null;
        }
    }

    /**
     * Builds the landscape view set and attaches the presenters created in initPresenters. Views
     * placed with ft.add are fragments. settingView and gestureView take the activity and are not
     * added to the transaction. Unlike addPortraitViews it has no null checks, so it relies on
     * releaseLandscapeViews having nulled the fields first, as updateScreenOrientation ensures.
     */
    private void addLandscapeViews() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Action bar
        actionBarView = new ActionBarView();
        actionBarView.setPresenter(actionBarPresenter);
        ft.add(R.id.lc_liveclass_landscape_action_bar, actionBarView);
        // Whiteboard control
        landscapeWhiteboardControlView = new WhiteboardControlViewL();
        landscapeWhiteboardControlView.setPresenter(whiteboardControlPresenterL);
        ft.add(R.id.lc_liveclass_landscape_whiteboard_bar, landscapeWhiteboardControlView);
        // Whiteboard thumb
        whiteboardThumbView = new WhiteboardThumbView();
        whiteboardThumbView.setPresenter(whiteboardThumbPresenter);
        // whiteboardThumbView and titleView go into the same container, in that order.
        ft.add(R.id.lc_liveclass_landscape_top, whiteboardThumbView);
        // Title
        titleView = new TitleView();
        titleView.setPresenter(titlePresenter);
        ft.add(R.id.lc_liveclass_landscape_top, titleView);
        // Setting
        settingView = new SettingView(this);
        settingView.setPresenter(settingPresenter);
        // Danmaku
        danmakuView = new DanmakuView();
        danmakuView.setPresenter(danmakuPresenter);
        ft.add(R.id.lc_fragment_danmaku, danmakuView);
        // Gesture
        gestureView = new GestureView(this);
        gestureView.setPresenter(gesturePresenter);

        ft.commitAllowingStateLoss();
    }

    /**
     * Creates each overlay view at most once, because every field is checked for null. Calling it
     * on each orientation change and again from orientationUpdater therefore adds nothing twice.
     * Most of these views take the shared groupManager.
     */
    private void addOverlayViews() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (goodsView == null) {
            goodsView = new GoodsView(this, groupManager);
            goodsView.setPresenter(goodsPresenter);
        }
        if (couponView == null) {
            couponView = new CouponView(this, groupManager);
            couponView.setPresenter(couponPresenter);
        }
        if (adView == null) {
            adView = new AdView(this, groupManager);
            adView.setPresenter(adPresenter);
        }
        if (rankView == null) {
            rankView = new RankView(this, groupManager);
            rankView.setPresenter(rankPresenter);
        }
        if (shareView == null) {
            shareView = new ShareView(this, groupManager);
            shareView.setPresenter(sharePresenter);
        }
        if (floatActionView == null) {
            // The float action view wraps buttons that already exist in the activity layout, and
            // it is always built for portrait, whatever the current orientation.
            View btnBuyGoods = findViewById(R.id.lc_p_btn_goods);
            View btnGetCoupon = findViewById(R.id.lc_p_btn_coupon);
            TextView tvPurchaseBubble = findViewById(R.id.lc_goods_add_one);
            View btnOpenRank = findViewById(R.id.lc_p_btn_rank);
            floatActionView = new FloatActionView(ScreenOrientation.Portrait, btnBuyGoods,
                    btnGetCoupon, tvPurchaseBubble, btnOpenRank);
            floatActionView.setPresenter(floatActionPresenter);
        }
        if (slideControlView == null) {
            View showSlide = findViewById(R.id.lc_btn_show_side);
            slideControlView = new SlideControlView(showSlide);
            slideControlView.setPresenter(slideControlPresenter);
        }
        if (slideView == null) {
            slideView = new SlideView();
            slideView.setPresenter(slidePresenter);
            // slideView is the only overlay added through the fragment transaction; the others are
            // built from the activity or from existing layout views.
            ft.add(R.id.lc_l_side_fragment, slideView);
        }
        if (cameraControlView == null) {
            cameraControlView = new CameraControlView(this, groupManager);
            cameraControlView.setPresenter(cameraControlPresenter);
        }
        if (failHandleView == null) {
            failHandleView = new FailHandleView(this);
            failHandleView.setPresenter(failHandlePresenter);
        }
        if (guideView == null) {
            guideView = new GuideView(this, groupManager);
            guideView.setPresenter(guidePresenter);
        }
        if (portraitLayoutView == null) {
            View centerVideoDivider = findViewById(R.id.lc_p_center_video_diver);
            View bottomBg = findViewById(R.id.lc_p_bottom_bg);
            portraitLayoutView = new PortraitLayoutView(centerVideoDivider, bottomBg);
            portraitLayoutView.setPresenter(portraitLayoutPresenter);
        }
        if (answerCardView == null) {
            answerCardView = new AnswerCardView(this, groupManager);
            answerCardView.setPresenter(answerCardPresenter);
        }
        if (signalView == null) {
            signalView = new SignalView(this);
            signalView.setPresenter(signalPresenter);
        }
        if (browserView == null) {
            browserView = new BrowserView(this);
            browserView.setPresenter(browserPresenter);
        }
        if (signInView == null) {
            signInView = new SignInView(this, groupManager);
            signInView.setPresenter(signInPresenter);
        }

        ft.commitAllowingStateLoss();
    }

    /**
     * Builds the portrait view set. The tab bar and discuss views are reused if they still exist
     * and only get their presenter re-attached. All the other views are always created new, which
     * relies on releasePortraitViews having nulled them.
     */
    private void addPortraitViews() {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (tabBarView == null) {
            tabBarView = new TabBarView();
            tabBarView.setPresenter(tabBarPresenter);
            ft.add(R.id.lc_p_fragment_tab_bar, tabBarView);
        } else {
            tabBarView.setPresenter(tabBarPresenter);
        }

        // The discuss, consultation and teacher info fragments share one container and are all
        // added hidden; nothing in this method shows any of them.
        if (discussView == null) {
            discussView = new DiscussView();
            discussView.setPresenter(discussPresenter);
            ft.add(R.id.lc_p_fragment_discuss_and_consultation, discussView);
            ft.hide(discussView);
        } else {
            discussView.setPresenter(discussPresenter);
        }
        // The consultation view receives the bottom holder from the activity layout before its
        // presenter is attached.
        View bottomHolder = findViewById(R.id.lc_p_bottom_holder);
        consultationView = new ConsultationView();
        consultationView.setBottomHolder(bottomHolder);
        consultationView.setPresenter(consultationPresenter);
        ft.add(R.id.lc_p_fragment_discuss_and_consultation, consultationView);
        ft.hide(consultationView);
        teacherInfoView = new TeacherInfoView();
        teacherInfoView.setPresenter(teacherInfoPresenter);
        ft.add(R.id.lc_p_fragment_discuss_and_consultation, teacherInfoView);
        ft.hide(teacherInfoView);
        teacherAppraiseView = new TeacherAppraiseView(this, groupManager);
        teacherAppraiseView.setPresenter(teacherAppraisePresenter);
        controlBarView = new ControlBarView();
        controlBarView.setPresenter(controlBarPresenter);
        ft.add(R.id.lc_p_fragment_control, controlBarView);
        toolbarView = new ToolbarView();
        toolbarView.setPresenter(toolbarPresenter);
        ft.add(R.id.lc_p_fragment_toolbar, toolbarView);
        noticeView = new NoticeViewP(this, groupManager);
        noticeView.setPresenter(noticePresenter);
        micControlView = new MicControlView(this, groupManager);
        micControlView.setPresenter(micControlPresenter);
        whiteboardControlView = new WhiteboardControlView(this, groupManager);
        whiteboardControlView.setPresenter(whiteboardControlPresenter);
        textInputView = new TextInputView(this);
        textInputView.setPresenter(textInputPresenter);

        ft.commitAllowingStateLoss();
    }

    // External api
    public final int openCourseCenter() {
        ILivePlugin livePlugin = eduInstance.getLivePlugin();
        if (null == livePlugin) {
            return -1;
        }

        int ret = livePlugin.openCourseCenter(this);
        CLog.logWarn("LC:EduActivity", "onOpenCourseCenter result: " + ret);
        return ret;
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly. It opens the quit confirmation, so the class is released
        // only through quitClass.
        CLog.logWarn("LC:EduActivity", "onBackPressed");
        this.showQuitConfirmDialog();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        try {
            super.onConfigurationChanged(newConfig);
            if (released) {
                return;
            }
            CLog.logInfo("LC:EduActivity", "onConfigurationChanged " + newConfig.orientation);

            // ViewLayout is refreshed before the views are rebuilt, so the new view set reads the
            // updated layout values.
            ViewLayout.update(this);
            updateScreenOrientation(newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE ?
                    ScreenOrientation.Landscape : ScreenOrientation.Portrait, true);
        } catch (Exception e) {
            CLog.logError("LC:EduActivity", "onConfigurationChanged with exception: " + e.getMessage());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        App.init(this);
        if (savedInstanceState != null) {
            // Do not restore saved fragments
            savedInstanceState.remove("android:fragments");
        }
        super.onCreate(savedInstanceState);
        // Keeps the screen on during class and stops the soft keyboard from resizing the layout.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING);
        setContentView(R.layout.lc_activity_liveclass);

        setUpClass();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (!launched) {
            return;
        }
        CLog.logWarn("LC:EduActivity", "onDestroy");
        releaseClass();

        ILivePlugin livePlugin = eduInstance.getLivePlugin();
        if (livePlugin != null) {
            livePlugin.onActivityDestroy(this);
        }
    }

    /**
     * EventBus calls this on the main thread. It only requests and saves the orientation; no views
     * are rebuilt here.
     */
    public void onEventMainThread(ChangeScreenOrientationEvent event) {
        setScreenOrientation(event.getOrientation());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        CLog.logError("LC:EduActivity", "onNewIntent");
        quitClass();
        startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (!launched) {
            return;
        }
        CLog.logWarn("LC:EduActivity", "onPause");

        if (!released) {
            // EventBus
            EventBus.getDefault().post(new OnEduActivityEvent(ActivityEvent.PAUSE));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!launched) {
            return;
        }
        CLog.logWarn("LC:EduActivity", "onResume");
        // Same rule as onPause: nothing reaches the class after release.
        if (released) {
            return;
        }

        // EventBus
        EventBus.getDefault().post(new OnEduActivityEvent(ActivityEvent.RESUME));

        // The plugin hears about the resume only after the class has been told.
        ILivePlugin livePlugin = eduInstance.getLivePlugin();
        if (livePlugin != null) {
            livePlugin.onActivityResume(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!launched) {
            return;
        }

        MetricsEvent event = MetricsEvent.create();
        event.setModule("uiopt");
        event.setType("uiappstatechange");
        event.putData("foreground", true);
        event.send();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (!launched) {
            return;
        }

        MetricsEvent event = MetricsEvent.create();
        event.setModule("uiopt");
        event.setType("uiappstatechange");
        event.putData("background", true);
        event.send();

        CLog.logWarn("LC:EduActivity", "onStop");
        if (!released) {
            // EventBus
            EventBus.getDefault().post(new OnEduActivityEvent(ActivityEvent.STOP));
        }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        if (whiteboardControlPresenterL != null) {
            whiteboardControlPresenterL.setExtendVisible(false);
        }
        if (gesturePresenter != null) {
            return gesturePresenter.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Removes the portrait views in one transaction. With release false, as on a switch to
     * landscape, the presenters stay alive for the next portrait build. With release true, as in
     * releaseClass, they are destroyed too.
     */
    private void releasePortraitViews(boolean release) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Tab bar
        destroyView(tabBarView, ft);
        tabBarView = null;
        if (release) {
            destroyPresenter(tabBarPresenter);
            tabBarPresenter = null;
        }
        // Discuss
        destroyView(discussView, ft);
        discussView = null;
        if (release) {
            destroyPresenter(discussPresenter);
            discussPresenter = null;
        }
        // Consultation
        if (!release) {
            consultationPresenter.closeConversation();
        }
        destroyView(consultationView, ft);
        consultationView = null;
        if (release) {
            destroyPresenter(consultationPresenter);
            consultationPresenter = null;
        }
        // Teacher info
        destroyView(teacherInfoView, ft);
        teacherInfoView = null;
        if (release) {
            destroyPresenter(teacherInfoPresenter);
            teacherInfoPresenter = null;
        }
        // Appraise
        destroyView(teacherAppraiseView, ft);
        teacherAppraiseView = null;
        if (release) {
            destroyPresenter(teacherAppraisePresenter);
            teacherAppraisePresenter = null;
        }
        // Control bar
        destroyView(controlBarView, ft);
        controlBarView = null;
        if (release) {
            destroyPresenter(controlBarPresenter);
            controlBarPresenter = null;
        }
        // Toolbar
        destroyView(toolbarView, ft);
        toolbarView = null;
        if (release) {
            destroyPresenter(toolbarPresenter);
            toolbarPresenter = null;
        }
        // Notice
        destroyView(noticeView, ft);
        noticeView = null;
        if (release) {
            destroyPresenter(noticePresenter);
            noticePresenter = null;
        }
        // Mic control
        destroyView(micControlView, ft);
        micControlView = null;
        if (release) {
            destroyPresenter(micControlPresenter);
            micControlPresenter = null;
        }
        // Whiteboard control
        destroyView(whiteboardControlView, ft);
        whiteboardControlView = null;
        if (release) {
            destroyPresenter(whiteboardControlPresenter);
            whiteboardControlPresenter = null;
        }
        // Text input
        destroyView(textInputView, ft);
        textInputView = null;
        if (release) {
            destroyPresenter(textInputPresenter);
            textInputPresenter = null;
        }

        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These getters read the launcher from eduInstance, so they only work while a launcher is set.
     */
    public final long getClassDuration() {
        return eduInstance.getLauncher().getDuration();
    }

    public final long getClassRemainTime() {
        return eduInstance.getLauncher().getRemainTime();
    }

    public final long getClassStartTime() {
        return eduInstance.getLauncher().getStartTime();
    }

    public final long getClassEndTime() {
        return eduInstance.getLauncher().getEndTime();
    }

    /**
     * Passes the outcome of an edu token refresh, together with the token, on to eduInstance.
     */
    public final void sendMessage(boolean success, String eduToken) {
        eduInstance.onUpdateEduTokenCallback(success, eduToken);
    }

    public void onEventMainThread(ConfirmQuitClassEvent event) {
        showQuitConfirmDialog();
    }

    /**
     * Maps Landscape to the landscape request and every other value, including None, to portrait.
     * It then saves the choice so that the next setUpClass restores it through
     * OrientationSetting.load. It always returns true.
     */
    private boolean setScreenOrientation(ScreenOrientation screenOrientation) {
        CLog.logWarn("LC:EduActivity", "setScreenOrientation " + screenOrientation);
        setRequestedOrientation(screenOrientation == ScreenOrientation.Landscape ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        OrientationSetting.save(this, screenOrientation);
        return true;
    }

    /**
     * Quits first, which releases the class and finishes the activity, and then opens the course
     * center through the plugin.
     */
    public void onEventMainThread(final OpenCourseCenterEvent event) {
        CLog.logWarn("LC:EduActivity", "OpenCourseCenterEvent");

        quitClass();
        openCourseCenter();
    }

    /**
     * Quits the current class and then sets up a launcher from the event's app id, token and
     * params.
     */
    public void onEventMainThread(final ReenterClassEvent event) {
        CLog.logWarn("LC:EduActivity", "ReenterClassEvent");
        quitClass();
        eduInstance.setupLauncher(this, event.getAppId(), event.getToken(), event.getParams());
    }

    /**
     * Returns true only for the pairs Portrait with SCREEN_ORIENTATION_PORTRAIT and Landscape with
     * SCREEN_ORIENTATION_LANDSCAPE. For example, a saved Portrait against
     * SCREEN_ORIENTATION_UNSPECIFIED gives false, and None never matches.
     */
    private boolean isOrientationMatched(ScreenOrientation screenOrientation, int requestedOrientation) {
        if (screenOrientation == ScreenOrientation.Portrait && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            return true;
        }
        if (screenOrientation == ScreenOrientation.Landscape && requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            return true;
        }
        return false;
    }

    /**
     * Does nothing when the orientation is unchanged, so the metric, the view swap and the report
     * fire once per real change. Otherwise it stores the new orientation and drops the old
     * orientation's views while keeping their presenters. It then builds the new set and, when
     * updateApps is true, adds overlays and apps and announces the change, before reporting entry
     * into the orientation.
     */
    private void updateScreenOrientation(ScreenOrientation screenOrientation, boolean updateApps) {
        CLog.logWarn("LC:EduActivity", "updateScreenOrientation " + screenOrientation);
        if (this.screenOrientation == screenOrientation) {
            return;
        }
        // Report the orientation switch
        MetricsEvent event = MetricsEvent.create();
        event.setModule("togglescreen");
        event.putData("orientation", screenOrientation.getValue());
        event.send();
        this.screenOrientation = screenOrientation;
        // Orientation.set publishes the new value before any view is rebuilt, so views built below
        // can read it.
        Orientation.set(screenOrientation);
        if (screenOrientation == ScreenOrientation.Portrait) {
            releaseLandscapeViews(false);
            addPortraitViews();
        }
        if (screenOrientation == ScreenOrientation.Landscape) {
            releasePortraitViews(false);
            addLandscapeViews();
        }
        // Update app views and overlay view
        if (updateApps) {
            // Overlays are added before app views, and the orientation event is posted only after
            // both exist.
            addOverlayViews();
            addAppViews(screenOrientation);
            EventBus.getDefault().post(new OnScreenOrientationChangedEvent(screenOrientation));
        }
        StateReporter.reportServices(screenOrientation == ScreenOrientation.Landscape ?
                "HQ_CLASS_ENTER_LANDSCAPE" : "HQ_CLASS_ENTER_PORTRAIT", true, 0, "");
    }

    public void onEventMainThread(QuitClassEvent event) {
        CLog.logWarn("LC:EduActivity", "QuitClassEvent");
        quitClass();
    }

    /**
     * Share requests from EventBus go through goWechatShare, the same path external callers use.
     */
    public void onEventMainThread(WxShareEvent event) {
        goWechatShare(event.getShareInfo());
    }

    /**
     * Mirror of releasePortraitViews for the landscape set: the views are always removed, and the
     * presenters only when release is true.
     */
    private void releaseLandscapeViews(boolean release) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Action bar
        destroyView(actionBarView, ft);
        actionBarView = null;
        if (release) {
            destroyPresenter(actionBarPresenter);
            actionBarPresenter = null;
        }
        // Whiteboard control
        destroyView(landscapeWhiteboardControlView, ft);
        landscapeWhiteboardControlView = null;
        if (release) {
            destroyPresenter(whiteboardControlPresenterL);
            whiteboardControlPresenterL = null;
        }
        // Whiteboard thumb
        destroyView(whiteboardThumbView, ft);
        whiteboardThumbView = null;
        if (release) {
            destroyPresenter(whiteboardThumbPresenter);
            whiteboardThumbPresenter = null;
        }
        // Title
        destroyView(titleView, ft);
        titleView = null;
        if (release) {
            destroyPresenter(titlePresenter);
            titlePresenter = null;
        }
        // Setting
        destroyView(settingView, ft);
        settingView = null;
        if (release) {
            destroyPresenter(settingPresenter);
            settingPresenter = null;
        }
        // Danmaku
        destroyView(danmakuView, ft);
        danmakuView = null;
        if (release) {
            destroyPresenter(danmakuPresenter);
            danmakuPresenter = null;
        }
        // Gesture
        destroyView(gestureView, ft);
        gestureView = null;
        if (release) {
            destroyPresenter(gesturePresenter);
            gesturePresenter = null;
        }

        try {
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds each app view that does not yet exist to lc_liveclass_apps and registers it in
     * appControl under its AppType; existing views are kept. The whiteboard fills the container,
     * while the others get the container's default layout params.
     */
    private void addAppViews(ScreenOrientation screenOrientation) {
        ViewGroup apps = findViewById(R.id.lc_liveclass_apps);
        // Add whiteboard
        if (whiteboardView == null) {
            whiteboardView = new WhiteboardView(this);
            whiteboardView.setPresenter(whiteboardPresenter);
            apps.addView(whiteboardView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            appControl.addApp(AppType.Other, whiteboardView);
        }
        // Add desk share
        if (deskShareView == null) {
            deskShareView = new DeskShareView(this);
            deskShareView.setPresenter(deskSharePresenter);
            apps.addView(deskShareView);
            appControl.addApp(AppType.Other, deskShareView);
        }
        // Add preview
        if (previewView == null) {
            previewView = new PreviewView(this);
            previewView.setPresenter(previewPresenter);
            apps.addView(previewView);
            // The preview view is registered as a Student app, alongside the student camera.
            appControl.addApp(AppType.Student, previewView);
        }
        // Add teacher camera
        if (teacherCameraView == null) {
            teacherCameraView = new TeacherCameraView(this);
            // The camera views are also given their AppType directly, matching the key they are
            // registered under.
            teacherCameraView.setAppType(AppType.Teacher);
            teacherCameraView.setPresenter(teacherCameraPresenter);
            apps.addView(teacherCameraView);
            appControl.addApp(AppType.Teacher, teacherCameraView);
        }
        // Add student camera
        if (studentCameraView == null) {
            studentCameraView = new StudentCameraView(this);
            studentCameraView.setAppType(AppType.Student);
            studentCameraView.setPresenter(studentCameraPresenter);
            apps.addView(studentCameraView);
            appControl.addApp(AppType.Student, studentCameraView);
        }
        // Add course
        if (courseView == null) {
            courseView = new CourseView(this);
            courseView.setPresenter(coursePresenter);
            apps.addView(courseView);
            appControl.addApp(AppType.Course, courseView);
        }

        // Called even when nothing new was added, so an orientation switch reaches the existing
        // app views through appControl.
        appControl.setScreenOrientation(screenOrientation);
    }

    /**
     * Removes a fragment view in the caller's transaction and then destroys any view; null is
     * ignored. The return value says whether anything was destroyed, and the callers ignore it.
     */
    private boolean destroyView(IView view, FragmentTransaction ft) {
        if (view != null) {
            if (view instanceof Fragment) {
                ft.remove((Fragment) view);
                view.destroy();
            } else {
                view.destroy();
            }
            return true;
        }
        return false;
    }

    /**
     * Destroys a non-null presenter and reports whether it did; the callers null their field
     * afterwards.
     */
    private boolean destroyPresenter(IPresenter presenter) {
        if (presenter != null) {
            presenter.destroy();
            return true;
        }
        return false;
    }

    // External api
    public final int goWechatPay(String appId, String partnerId, String prepayId, String packageValue, String nonceStr, String timestamp, String sign) {
        ILivePlugin livePlugin = eduInstance.getLivePlugin();
        if (null == livePlugin) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT).show();
            return -1;
        }
        WxPayInfo wxPayInfo = new WxPayInfo(appId, partnerId, prepayId,
                packageValue, nonceStr, timestamp, sign, "from_live_class_sdk");
        int ret = livePlugin.wechatPay(this, wxPayInfo);
        CLog.logWarn("LC:EduActivity", "goWechatPay result: " + ret);
        return ret;
    }

    /**
     * Same contract as goWechatPay, but for a single order string.
     */
    public final int goAlipay(String orderInfo) {
        ILivePlugin livePlugin = eduInstance.getLivePlugin();
        if (null == livePlugin) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT).show();
            return -1;
        }
        int ret = livePlugin.aliPay(this, orderInfo);
        CLog.logWarn("LC:EduActivity", "goAlipay result: " + ret);
        return ret;
    }

    /**
     * Stamps the launcher's share source on the caller's shareInfo and fills in a missing
     * thumbnail. A mini-program share gets the bundled raw image, and any other media gets the
     * icon of the launcher's app package. A thumbnail the caller already set is kept. shareInfo
     * must not be null.
     */
    public final int goWechatShare(WxShareInfo shareInfo) {
        ILivePlugin livePlugin = eduInstance.getLivePlugin();
        if (null == livePlugin) {
            Toast.makeText(this, "找不到 LivePlugin", Toast.LENGTH_SHORT).show();
            return -1;
        }
        shareInfo.setSource(eduInstance.getLauncher().getShareSource());
        if (shareInfo.getThumb() == null) {
            if (shareInfo.getMedia().getType() == WxShareMedia.Type.MiniProgram) {
                shareInfo.setThumb(FileUtils.readRaw(this, R.raw.lc_class_share));
            } else {
                shareInfo.setThumb(PackageUtils.getAppIcon(this, eduInstance.getLauncher().getAppPackageName()));
            }
        }
        int ret = livePlugin.wechatShare(this, shareInfo);
        CLog.logWarn("LC:EduActivity", "goWechatShare result: " + ret);
        return ret;
    }
}
