/*
 * Keeps the whiteboard view in step with the whiteboard service, the class suite and teacher-video
 * events, and decides which display takes the main board. Service callbacks record the current
 * frame and the login outcome, then updateMainDisplay posts ChangeMainDisplayEvent to put either
 * the whiteboard or the teacher picture on the main board. The flags frameIndex, teacherDisplayed,
 * loginFailed and hiddenByVideo are shared between these callbacks and the bus handlers. Every
 * view access is guarded because the view can be detached at any time, and destroy unregisters
 * both service listeners.
 */
package com.zaltenex.edu.app.whiteboard;

import com.zaltenex.edu.AppId;
import com.zaltenex.edu.CLog;
import com.zaltenex.edu.app.AppSlot;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.camera.message.HideTeacherCamearViewEvent;
import com.zaltenex.edu.app.camera.message.ShowVideoEvent;
import com.zaltenex.edu.app.camera.message.StopVideoEvent;
import com.zaltenex.edu.app.common.message.ChangeMainDisplayEvent;
import com.zaltenex.edu.app.common.message.OnAppUsingEvent;
import com.zaltenex.edu.module.toolbar.view.event.ShowToolbarEvent;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerImpl;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.MetricsEvent;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerImpl;
import com.zaltenex.whiteboard.WhiteboardService;

import de.greenrobot.event.EventBus;

public class WhiteboardPresenter extends EventPresenter implements
        WhiteboardContract.Presenter {


    private WhiteboardContract.View view;
    private WhiteboardService whiteboardService;
    private SuiteService suiteService;
    private CourseService courseService;

    private WhiteboardListener whiteboardListener;
    private SuiteListener suiteListener;

    /**
     * Last frame index from onGoFrame. It stays 0 until the first frame arrives, so the frame-1
     * and frame-5 rules in updateMainDisplay and the ShowVideoEvent handler do nothing before
     * then.
     */
    private int frameIndex;
    /**
     * True while this presenter has put the teacher picture on the main board for frame 5, so that
     * leaving frame 5 hands the board back once.
     */
    private boolean teacherDisplayed = false;
    /**
     * Set only when a failure or idle state is seen with a view attached; it gates the retry in
     * loginWhiteboardService.
     */
    private boolean loginFailed = false;
    /**
     * True after a ShowVideoEvent on frame 5 ended the whiteboard app. A later frame, a
     * StopVideoEvent or the end of the class clears it.
     */
    private boolean hiddenByVideo = false;

    public WhiteboardPresenter(SuiteService suiteService,
                               WhiteboardService whiteboardService, CourseService courseService) {
        this.courseService = courseService;
        this.suiteService = suiteService;
        // The listeners are kept in fields so that destroy can remove the same instances.
        this.suiteService.addListener(suiteListener = new SuiteListenerImpl() {
            @Override
            public void onClassEnd(int result) {
                // The flags are cleared before endApp so that a later class starts with no pending
                // retry and no video-hidden whiteboard.
                resetState();

                if (view != null) {
                    view.endApp();
                }
            }
        });

        this.whiteboardService = whiteboardService;
        this.whiteboardService.addListener(whiteboardListener = new WhiteboardListenerImpl() {
            @Override
            public void onGoFrame(String session, int index) {
                CLog.logWarn("WhiteboardPresenter", "onGoFrame " + session + "," + index);

                // The index is stored first because updateMainDisplay reads it to pick the
                // display.
                frameIndex = index;
                updateMainDisplay();

                // 白板显示后，隐藏白板加载动画
                if (view != null) {
                    // A frame arriving shows that login worked, so any pending retry is cancelled.
                    loginFailed = false;
                    view.hideLoading();
                }
            }

            @Override
            public void onLoginFail(int code) {
                CLog.logWarn("WhiteboardPresenter", "login whiteboard fail " + code);
                if (view != null) {
                    loginFailed = true;
                    view.showLoginFail();
                }

                // The failure metric is sent even with no view attached, with the service's code
                // under respCode.
                MetricsEvent event = MetricsEvent.create();
                event.setModule("whiteboardopt");
                event.setType("login");
                event.setCode(1000L);
                event.putData("respCode", code);
                event.send();
            }

            @Override
            public void onStateChange(int oldState, int newState) {
                // Only the ready and idle states touch the loading UI. Any other state leaves it as
                // it is.
                if (newState == WhiteboardService.STATE_READY) {
                    if (view != null) {
                        loginFailed = false;
                        view.hideLoading();
                    }
                } else if (newState == WhiteboardService.STATE_IDLE) {
                    if (view != null) {
                        // Idle counts as a failed login, so the next ShowToolbarEvent tries to log
                        // in again.
                        loginFailed = true;
                        view.showLoginFail();
                    }
                }
            }

            @Override
            public void onWhiteboardClose() {
                if (view != null) {
                    // The view goes back to its loading state until a frame or the ready state
                    // hides it again.
                    view.showLoading();
                }
            }
        });

    }

    @Override
    public void destroy() {
        super.destroy();

        // After this the service callbacks no longer reach the presenter; the view reference is
        // cleared only by detachView.
        this.suiteService.removeListener(this.suiteListener);
        this.suiteListener = null;

        this.whiteboardService.removeListener(this.whiteboardListener);
        this.whiteboardListener = null;
    }

    @Override
    public void detachView() {
        view = null;
    }

    @Override
    public WhiteboardService getWhiteboardService() {
        return whiteboardService;
    }

    @Override
    public void loginWhiteboardService() {
        // Login is retried only after a recorded failure, so repeated calls do not log in again
        // while a session works.
        if (whiteboardService != null && loginFailed) {
            whiteboardService.login();
        }
    }

    public void onEventMainThread(OnAppUsingEvent event) {
        // NONE is ignored, which leaves the view as it is when no app is in use.
        if (event.getAppId() == AppId.NONE) {
            return;
        }

        if (view == null) {
            return;
        }

        // Even when the whiteboard is selected, the app is ended while a teacher video keeps it
        // hidden.
        if (event.getAppId() == AppId.WHITEBOARD && !hiddenByVideo) {
            view.beginApp();
        } else {
            view.endApp();
        }
    }

    public void onEventMainThread(ShowToolbarEvent event) {
        // Showing the toolbar is the trigger for a retry after a failed login.
        if (loginFailed) {
            loginWhiteboardService();
        }
    }

    public void onEventMainThread(StopVideoEvent event) {
        if (!event.enabled) {
            return;
        }

        if (view == null) {
            return;
        }
        // The whiteboard is restored only if this presenter hid it and the course is ready. It
        // then takes the main display back.
        if (!hiddenByVideo) {
            return;
        }

        if (!courseService.isReady()) {
            return;
        }

        hiddenByVideo = false;
        view.beginApp();

        EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Other));
    }

    /**
     * 第5帧时，老师画面切到主板并隐藏白板
     */
    public void onEventMainThread(ShowVideoEvent event) {
        if (!event.enabled) {
            return;
        }

        if (view == null) {
            return;
        }

        // Whatever the frame, the teacher picture takes the main board when the whiteboard holds
        // the main slot and no app is in use.
        if (view.getAppSlot() == AppSlot.Main
                && suiteService.getAppId() == AppId.NONE) {
            EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Teacher));
        }

        // On any frame other than 5 the whiteboard stays visible.
        if (frameIndex != 5) {
            return;
        }

        if (this.view.getAppSlot() == AppSlot.Main) {
            EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Teacher));
        }

        this.view.endApp();
        hiddenByVideo = true;
    }

    private void updateMainDisplay() {
        if (view == null) {
            return;
        }

        // Display changes happen only while the whiteboard is the suite's active app and the
        // course is ready.
        if (suiteService.getAppId() != AppId.WHITEBOARD) {
            return;
        }

        if (!courseService.isReady()) {
            return;
        }

        // A new frame undoes an earlier video hide: the teacher camera view is hidden and the
        // whiteboard app starts again.
        if (hiddenByVideo) {
            EventBus.getDefault().post(new HideTeacherCamearViewEvent());
            this.view.beginApp();
            hiddenByVideo = false;
        }

        // Example: frame 5 sets teacherDisplayed. A move to frame 3 then posts Other and clears
        // the flag, while another frame-5 callback leaves it set.
        if (teacherDisplayed && frameIndex != 5) {
            EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Other));
            teacherDisplayed = false;
        }

        // 第1帧白板在主板，第5帧老师画面在主板
        if (frameIndex == 1) {
            // On frame 1, Other is posted only if the whiteboard is not already in the main slot.
            if (view.getAppSlot() != AppSlot.Main) {
                EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Other));
            }
        } else if (frameIndex == 5) {
            EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Teacher));
            teacherDisplayed = true;
        }
    }

    @Override
    public void attachView(WhiteboardContract.View view) {
        this.view = view;
    }

    private void resetState() {
        // frameIndex and teacherDisplayed keep their values here.
        loginFailed = false;
        hiddenByVideo = false;
    }

}
