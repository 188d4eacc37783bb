/*
 * Feeds the title bar view from course data, several components and the launcher. attachView
 * pushes a full snapshot at once: signal level, danmaku flag, all and notify notices, cart, coupon
 * and courseware download visibility, and share disabling. After that, events and the course
 * listener keep each part current while a view is attached. Events arriving with no view are
 * dropped, and the next attachView re-reads the components. The course listener is added in the
 * constructor and removed only in destroy.
 */
package com.zaltenex.edu.module.title.view;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.EduLauncher;
import com.zaltenex.edu.component.camera.CameraComponent;
import com.zaltenex.edu.component.courseware.CoursewareComponent;
import com.zaltenex.edu.component.courseware.message.OnCoursewareDownloadVisibleChangedEvent;
import com.zaltenex.edu.component.goods.GoodsComponent;
import com.zaltenex.edu.component.mic.MicComponent;
import com.zaltenex.edu.component.notice.NoticeComponent;
import com.zaltenex.edu.component.setting.SettingComponent;
import com.zaltenex.edu.module.coupon.message.OnCouponVisibleChangedEvent;
import com.zaltenex.edu.module.goods.message.OnGoodsVisibleChangedEvent;
import com.zaltenex.edu.module.notice.message.OnAllNoticesChangedEvent;
import com.zaltenex.edu.module.notice.message.OnNotifyNoticesChangedEvent;
import com.zaltenex.edu.module.signal.SignalComponent;
import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.service.course.CourseListener;
import com.zaltenex.edu.service.course.CourseListenerImpl;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;

public class TitlePresenter extends EventPresenter implements TitleContract.Presenter {

    // 课程服务
    private CourseService courseService;
    // Listener
    private CourseListener courseListener;

    /* Component 子模块 */
    private CameraComponent cameraComponent;
    private MicComponent micComponent;
    private SignalComponent signalComponent;
    private SettingComponent settingComponent;
    private NoticeComponent noticeComponent;
    private GoodsComponent goodsComponent;
    private CoursewareComponent coursewareComponent;

    private EduLauncher launcher;

    // Views
    private TitleContract.View view;

    /**
     * danmakuComponent, systemNoticeComponent and classCartComponent are stored as
     * settingComponent, noticeComponent and goodsComponent.
     */
    public TitlePresenter(CourseService courseService,
                          CameraComponent cameraComponent, MicComponent micComponent,
                          SignalComponent signalComponent, SettingComponent danmakuComponent,
                          NoticeComponent systemNoticeComponent,
                          GoodsComponent classCartComponent,
                          CoursewareComponent coursewareComponent,
                          EduLauncher launcher) {
        CLog.logWarn("LC:TitlePresenter", "new TitlePresenter");
        this.courseService = courseService;
        courseListener = new CourseListenerImpl() {
            @Override
            public void onOnlineCountUpdate(int onlineCount) {
                updateOnlineCount(onlineCount);
            }
        };
        this.courseService.addListener(courseListener);
        this.cameraComponent = cameraComponent;
        this.micComponent = micComponent;
        this.signalComponent = signalComponent;
        this.settingComponent = danmakuComponent;
        this.noticeComponent = systemNoticeComponent;
        this.goodsComponent = classCartComponent;
        this.coursewareComponent = coursewareComponent;
        this.launcher = launcher;
    }

    /**
     * Unlike the event handlers, this uses the view without a null check, so viewer must be
     * non-null. Share is only ever disabled here, when the launcher reports it off; nothing in
     * this presenter re-enables it.
     */
    @Override
    public void attachView(TitleContract.View viewer) {
        this.view = viewer;

        view.updateSignal(signalComponent.getSignalLevel());
        this.view.updateDanmake(settingComponent.isDanmakuOpen());
        this.view.updateAllNotices(noticeComponent.getAllNotices());
        this.view.updateCart(goodsComponent.isCartVisible());
        this.view.updateCoupon(goodsComponent.isCouponVisible());
        this.view.updateNotifyNotices(noticeComponent.getNotifyNotices());
        this.view.updateCourseware(coursewareComponent.isDownloadVisible());
        if (!launcher.isShareEnabled()) {
            this.view.disableShare();
        }
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    @Override
    public void destroy() {
        super.destroy();

        this.courseService.removeListener(courseListener);

        CLog.logWarn("LC:TitlePresenter", "end");
    }

    @Override
    public CameraComponent getCameraComponent() {
        return cameraComponent;
    }

    @Override
    public String getCourseName() {
        return courseService.getCourseName();
    }

    @Override
    public MicComponent getMicComponent() {
        return micComponent;
    }

    /**
     * Read from courseService at each call, not cached here.
     */
    @Override
    public int getOnlineCount() {
        return courseService.getOnlineCount();
    }

    /**
     * The count is only logged and is not passed to the view; updateTitle just tells the view to
     * refresh its title.
     */
    private void updateOnlineCount(int count) {
        CLog.logInfo("LC:TitlePresenter", "updateOnlineCount " + count);
        if (view != null) {
            view.updateTitle();
        }
    }

    /**
     * Uses the level carried by the event; signalComponent is only read in attachView.
     */
    public void onEventMainThread(OnSignalLevelChangedEvent event) {
        if (view != null) {
            view.updateSignal(event.getSignalLevel());
        }
    }

    /**
     * This and the handlers below apply the event's value if a view is attached and otherwise drop
     * it.
     */
    public void onEventMainThread(OnAllNoticesChangedEvent event) {
        if (view != null) {
            view.updateAllNotices(event.getNotices());
        }
    }

    public void onEventMainThread(OnNotifyNoticesChangedEvent event) {
        if (view != null) {
            view.updateNotifyNotices(event.getNotices());
        }
    }

    public void onEventMainThread(OnGoodsVisibleChangedEvent event) {
        if (view != null) {
            view.updateCart(event.isVisible());
        }
    }

    public void onEventMainThread(OnCouponVisibleChangedEvent event) {
        if (view != null) {
            view.updateCoupon(event.isVisible());
        }
    }

    public void onEventMainThread(OnCoursewareDownloadVisibleChangedEvent event) {
        if (view != null) {
            view.updateCourseware(event.isVisible());
        }
    }
}
