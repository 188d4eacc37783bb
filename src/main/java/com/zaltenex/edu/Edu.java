/*
 * Runs one live class session as a process-wide singleton. init2 reads an EduLauncher from the
 * launching Intent and loads native libraries. It then creates the metrics, classroom, course,
 * media, suite, interactive, whiteboard and IM services and a component manager. Each service gets
 * a listener that turns its callbacks into EventBus events and metrics reports. Control flows from
 * loginClassRoom to the classroom listener's onEnterClassroom, then to joinMediaChannel, which
 * joins the media room and logs in the suite, whiteboard, IM and interactive services. The suite
 * and whiteboard listeners share loginRetryPending, whiteboardOpened and teachingAppId with a
 * delayed handler task, and uninit tears everything down in close to reverse order so init2 can
 * run again.
 */
package com.zaltenex.edu;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.zaltenex.classroom.ClassRoomListener;
import com.zaltenex.classroom.ClassRoomListenerImpl;
import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.classroom.LiveProperty;
import com.zaltenex.edu.app.AppType;
import com.zaltenex.edu.app.ViewLayout;
import com.zaltenex.edu.app.common.message.ChangeMainDisplayEvent;
import com.zaltenex.edu.app.common.message.OnAppUsingEvent;
import com.zaltenex.edu.base.component.ComponentManager;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.base.component.IComponent;
import com.zaltenex.edu.base.service.IServiceGetter;
import com.zaltenex.edu.base.service.ServiceType;
import com.zaltenex.edu.component.camera.message.OnClassPermissionChangedEvent;
import com.zaltenex.edu.component.chat.model.SmileysUtils;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.component.handup.message.OnClassroomBehaviorBegin;
import com.zaltenex.edu.component.handup.message.OnClassroomBehaviorEnd;
import com.zaltenex.edu.component.handup.message.OnHandUpStudentChangedEvent;
import com.zaltenex.edu.component.log.Path;
import com.zaltenex.edu.component.message.message.ReLoginIMEvent;
import com.zaltenex.edu.component.robot.message.OnRobotNumberUpdateEvent;
import com.zaltenex.edu.module.activity.message.RetryClassEvent;
import com.zaltenex.edu.module.failhandle.view.FailMsgEvent;
import com.zaltenex.edu.module.feedback.FeedbackCallback;
import com.zaltenex.edu.module.feedback.FeedbackController;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.growth.event.OnMediaFailEvent;
import com.zaltenex.edu.service.media.MediaListenerImpl;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.ghost.app.App;
import com.zaltenex.ghost.utils.FileUtils;
import com.zaltenex.ghost.utils.PermissionUtils;
import com.zaltenex.ghost.utils.StringUtils;
import com.zaltenex.im.IMListener;
import com.zaltenex.im.IMListenerImpl;
import com.zaltenex.im.IMLog;
import com.zaltenex.im.MessageService;
import com.zaltenex.im.NetworkUtils;
import com.zaltenex.im.ServiceState;
import com.zaltenex.im.user.RoleType;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerImpl;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.HqMetricsBaseInfo;
import com.zaltenex.metrics.HqMetricsUserInfo;
import com.zaltenex.metrics.MetricsEvent;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerImpl;
import com.zaltenex.whiteboard.WhiteboardService;
import com.facebook.soloader.SoLoader;
import com.lorlanex.android.highavailable.HighAvailable;
import com.lorlanex.android.highavailable.log.HALog;
import com.lorlanex.android.highavailable.log.HALogger;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

/**
 * 业务框架(数据、通信、管理组件)
 */
public enum Edu {

    /**
     * The single enum constant gives one shared instance; the JVM creates it on first use of Edu,
     * which also runs the field initializers below, including the Handler.
     */
    INSTANCE;

    private static final String TAG = "LC:Edu";

    /**
     * Created first among the session services in init2, because the suite, interactive, course
     * and whiteboard services are built from its context or its classroom service; for the same
     * reason uninit releases it last.
     */
    private ClassRoomService classRoomService;
    private MediaService mediaService;
    private ComponentManager componentManager;
    private CourseService courseService;
    private SuiteService suiteService;
    private MessageService messageService;
    private InteractiveService interactiveService;
    private WhiteboardService whiteboardService;
    private ClassRoomListener classRoomListener;
    private IMListener imListener;
    private WhiteboardListener whiteboardListener;
    private SuiteListener suiteListener;
    private MediaListenerImpl mediaListener;

    /**
     * Deserialized from the launching Intent in init2 and read by nearly every init and login
     * step; uninit does not clear it.
     */
    private EduLauncher launcher;
    /**
     * Built by reflection from the class the launcher names and left null when that fails, so the
     * classroom login listener checks it before asking for a new token.
     */
    private ILivePlugin livePlugin;
    private HqMetricsBaseInfo metricsBaseInfo;
    /**
     * Filled from the app cache directory on the first whiteboard init; uninit does not reset it,
     * so later sessions reuse the same path.
     */
    private String whiteboardCachePath = "";
    /**
     * Guards init2 and uninit: a second init2 returns true without work, and uninit before init2
     * returns at once.
     */
    private boolean initialized = false;
    /**
     * Built with the no-argument constructor, so it posts to the Looper of whichever thread first
     * touches Edu, and that thread must have one; the login timeout task runs there.
     */
    private Handler handler = new Handler();
    /**
     * Set by the first failed suite login and cleared by a successful one or by uninit; while it
     * is set, opening the whiteboard restarts the login timeout.
     */
    private boolean loginRetryPending;
    // 信令登录失败且白板已打开时, 按白板信息推断老师状态
    private Runnable loginTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // Both flags are checked again when the task fires, because the suite login may have
            // succeeded or the whiteboard may have closed during the delay.
            if (loginRetryPending && whiteboardOpened) {
                long teacherUid = whiteboardService.getTeacherUid();
                // Starts as DEFAULT and becomes TEACHER only when the media service reports a
                // stream for the uid the whiteboard gives.
                int appId = AppId.DEFAULT;
                if (teacherUid > 0) {
                    List<Long> streams = mediaService.getRemoteStreams();
                    // Drops every entry other than the teacher uid from the list getRemoteStreams
                    // returns; the index advances only when an entry is kept, since a removal
                    // shifts the next entry into slot i. For [5, 9, 5] with teacher 5: keep at 0,
                    // remove 9, keep the second 5, leaving [5, 5].
                    for (int i = 0; i < streams.size(); ) {
                        if (streams.get(i) != teacherUid) {
                            streams.remove(i);
                            continue;
                        }
                        ++i;
                    }
                }
                if (mediaService.hasStream(teacherUid)) {
                    appId = AppId.TEACHER;
                    // With a teacher stream, DEFAULT is posted here and TEACHER further down, so
                    // subscribers see two OnAppUsingEvent posts in that order.
                    EventBus.getDefault().post(new OnAppUsingEvent(AppId.DEFAULT));
                }
                CLog.logWarn(TAG, "suite login fial whitboard  teacheruid: " + teacherUid + ",appid:" + appId);
                // Sets the same teacher state a suite login or class begin would set; readiness is
                // true for any non-zero uid.
                interactiveService.setTeacherUid(teacherUid);
                courseService.setTeacherUid((int) teacherUid);
                courseService.setReady(teacherUid != 0);
                EventBus.getDefault().post(new OnAppUsingEvent(appId));
                // 通知课程状态
                if (teacherUid > 0) {
                    // Example: teacher uid 5 with a stream for 5 gives TEACHER, class state On and
                    // the Teacher main display; teacher uid 0 gives state Before and, unless
                    // hasStream(0) is true, DEFAULT and the Other display.
                    EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.On));
                } else {
                    EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.Before));
                }

                if (appId == AppId.TEACHER) {
                    EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Teacher));
                } else if (appId == AppId.DEFAULT) {
                    EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Other));
                }
            }
        }
    };
    /**
     * Tracks whether the whiteboard is open; set and cleared by the whiteboard listener and read
     * by the timeout task.
     */
    private boolean whiteboardOpened;
    private String networkType;
    /**
     * Captured at the end of init2 and only read by reportEnterClassMetrics.
     */
    private boolean cameraPermitted;
    /**
     * Last app id accepted by onTeachingAppUse, with NONE already mapped to DEFAULT; it is 0 until
     * one arrives and again after uninit.
     */
    private int teachingAppId;

    /**
     * Only drops the reference kept in this class; the base info already handed to MetricsEvent in
     * initMetrics is not touched here.
     */
    private void resetMetricsBaseInfo() {
        metricsBaseInfo = null;
    }

    /**
     * Each uninit helper checks its field, detaches the listener where one is kept, shuts the
     * service down and nulls the field, so a second call or a call before init does nothing.
     */
    private void uninitSuiteService() {
        if (suiteService != null) {
            CLog.logWarn(TAG, "uninitSuiteService");
            suiteService.removeListener(suiteListener);
            suiteService.uninit();
            suiteService = null;
            suiteListener = null;
        }
    }

    private void uninitWhiteboardService() {
        if (whiteboardService != null) {
            CLog.logWarn(TAG, "uninitWhiteboardService");
            whiteboardService.removeListener(whiteboardListener);
            whiteboardService.logout();// 退出房间
            whiteboardService.uninit();// 销毁资源
            whiteboardService = null;
        }
    }

    private void loginImService() {
        // Logs in to IM only for a positive uid; a zero or negative uid is logged as an error and
        // the login is skipped.
        if (launcher.getUid() > 0) {
            messageService.login(launcher.getUid(), launcher.getToken(), launcher.getAckInfo(), launcher.getLessonInfo());
        } else {
            CLog.logError(TAG, "app user uid is " + launcher.getUid() + ", not login im service");
        }
    }

    private void loginInteractiveService() {
        CLog.logWarn(TAG, "loginInteractiveService");
        // The field is read into a local once, so the null check and the call use the same
        // reference.
        InteractiveService service = interactiveService;
        if (service != null) {
            service.login();
        }
    }

    private void loginSuiteService() {
        CLog.logWarn(TAG, "loginSuiteService");
        SuiteService service = suiteService;
        if (service != null) {
            // Logs in to the suite by the launcher's lesson id; the outcome comes back through
            // onLoginResp of the suite listener.
            service.login(launcher.getLessonId());
        }
    }

    private void loginWhiteboardService() {
        CLog.logWarn(TAG, "loginWhiteboardService");
        WhiteboardService service = whiteboardService;
        if (service != null) {
            service.login();
        }
    }

    /**
     * Removing the callback first keeps at most one timeout queued. Calling this again restarts
     * the countdown of 10 * 1000 = 10,000 ms instead of adding a second run.
     */
    private void scheduleLoginTimeout() {
        if (handler != null && loginTimeoutTask != null) {
            handler.removeCallbacks(loginTimeoutTask);
            handler.postDelayed(loginTimeoutTask, 10 * 1000);
        }
    }

    /**
     * Called on suite login success, on whiteboard close and from uninit; removing a callback that
     * is not queued does nothing.
     */
    private void cancelLoginTimeout() {
        if (handler != null && loginTimeoutTask != null) {
            handler.removeCallbacks(loginTimeoutTask);
        }
    }

    private void uninitClassRoomService() {
        ClassRoomService liveService = classRoomService;
        if (liveService != null) {
            liveService.removeListener(classRoomListener);
            classRoomService.logout();
            classRoomService.uninit();
            classRoomService = null;
        }
    }

    /**
     * Released first in uninit, before the services its getter hands out are torn down.
     */
    private void uninitComponentManager() {
        if (componentManager != null) {
            componentManager.release();
            componentManager = null;
        }
    }

    private void uninitCourseService() {
        if (courseService != null) {
            CLog.logWarn(TAG, "uninitCourseService");
            courseService.release();
            courseService = null;
        }
    }

    private void uninitMessageService() {
        MessageService service = messageService;
        if (service != null) {
            service.removeListener(imListener);
            messageService.logout();
            messageService.destroy();
            messageService = null;
        }
    }

    private void uninitInteractiveService() {
        if (interactiveService != null) {
            CLog.logWarn(TAG, "uninitInteractiveService");
            interactiveService.uninit();
            interactiveService = null;
        }
    }

    private void uninitMediaService() {
        CLog.logWarn(TAG, "uninitMediaService");
        if (mediaService != null) {
            mediaService.removeListener(mediaListener);
            mediaService.release();
            mediaListener = null;
            mediaService = null;
        }
    }

    /**
     * 重新登录IM
     */
    public void onEvent(ReLoginIMEvent event) {
        // Once init2 has registered this instance, greenrobot EventBus delivers ReLoginIMEvent
        // here by parameter type; the same uid-checked IM login runs again.
        loginImService();
    }

    private void reportEnterClassMetrics() {
        // Sent from loginClassRoom. Network type and camera permission come from fields that init2
        // fills at its end, so they are null and false if this runs earlier; the microphone and
        // camera flags are constants.
        String totalMem = DevSettingInfo.getTotalMemory();
        MetricsEvent event = MetricsEvent.create();
        event.setModule("enterclass");
        event.putData("osversion", DevSettingInfo.getOsVersion());//系统版本
        event.putData("devicemodel", DevSettingInfo.getDeviceModel());//设备型号
        event.putData("cputype", DevSettingInfo.getCpuAbi());//cpu
        event.putData("cpunum", DevSettingInfo.getCpuCoreCount());//核数
        event.putData("meminfo", totalMem);
        event.putData("netinfo", networkType);
        event.putData("camerainfo", cameraPermitted ? "已授权" : "未授权");
        event.putData("havemic", true);
        event.putData("havecamera", true);
        event.send();
    }

    private void initInteractiveService() {
        CLog.logWarn(TAG, "initInteractiveService");
        // Needs classRoomService to exist already, since its context is passed in; init2 orders
        // the calls to match.
        interactiveService = new InteractiveService();
        interactiveService.init(classRoomService.getCtx(), Path.getSignallingPath(launcher.getAppId()));
    }

    private void initSuiteService() {
        CLog.logWarn(TAG, "initSuiteService");
        suiteService = new SuiteService();
        // The suite gets the user's uid before init and shares the signalling directory with the
        // classroom and interactive services.
        suiteService.setMyUid(launcher.getUid());
        suiteService.init(classRoomService.getCtx(), Path.getSignallingPath(launcher.getAppId()), launcher.getOrgId(), launcher.getAppId(), 98);

        // Suite callbacks drive the class state: they set the teacher on the interactive and
        // course services, switch course readiness, subscribe to teacher streams and post EventBus
        // events for the UI.
        suiteListener = new SuiteListenerImpl() {
            @Override
            public void onClassBegin(long teacherUid) {
                CLog.logWarn(TAG, "suite class begin, teacher uid: " + teacherUid + "," + teachingAppId);
                // onTeachingAppUse drops calls while the course is not ready, so on a class begin
                // from that state teachingAppId still holds the last id accepted while ready;
                // DEFAULT is posted when no id above zero is stored.
                if (!courseService.isReady()) {
                    EventBus.getDefault().post(new OnAppUsingEvent(teachingAppId > 0 ? teachingAppId : AppId.DEFAULT));
                }
                interactiveService.setTeacherUid(teacherUid);
                courseService.setTeacherUid((int) teacherUid);
                courseService.setReady(true);
                // Subscribes to the uids the suite lists through getVrTeacherUids, the same call a
                // successful login makes.
                mediaService.subscribeStreams(suiteService.getVrTeacherUids());
                EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.On));
                MetricsEvent event = MetricsEvent.create();
                event.setModule("business");
                event.setType("classbegin");
                event.putData("teacherUid", teacherUid);
                event.send();
            }

            @Override
            public void onClassEnd(int reason) {
                CLog.logWarn(TAG, "suite class end");
                // With readiness false, later onTeachingAppUse calls are ignored until a class
                // begins or a login reports a non-zero teacher.
                courseService.setReady(false);
                EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.After));
                MetricsEvent event = MetricsEvent.create();
                event.setModule("business");
                event.setType("classend");
                event.putData("reason", reason);
                event.send();
            }

            @Override
            public void onClassPermissionUpdate(int type, boolean permission) {
                CLog.logWarn(TAG, "type：" + type + ",permission:" + permission);
                // The type and permission pass through unchanged as an
                // OnClassPermissionChangedEvent.
                EventBus.getDefault().post(new OnClassPermissionChangedEvent(type, permission));
            }

            @Override
            public void onClassroomBehaviorBegin(int type) {
                EventBus.getDefault().post(new OnClassroomBehaviorBegin(type));
            }

            @Override
            public void onClassroomBehaviorEnd(int type) {
                EventBus.getDefault().post(new OnClassroomBehaviorEnd(type));
            }

            @Override
            public void onFetchLog(String taskId) {
                // The log upload reports its outcome through the callback, which sends it to the
                // suite with requestFetchLogResp; suiteService is read from the field when the
                // callback runs.
                FeedbackController.reportLog(new FeedbackCallback() {
                    @Override
                    public void onResult(boolean isSuccess) {
                        suiteService.requestFetchLogResp(isSuccess);
                    }
                }, taskId);
            }

            @Override
            public void onHandupStudentUpdate(List<Long> uids) {
                EventBus.getDefault().post(new OnHandUpStudentChangedEvent(uids));
            }

            @Override
            public void onLoginResp(boolean success, int code, String reason) {
                // Success clears the retry flag and any queued timeout; the teacher uid comes from
                // the suite, and readiness is true only when that uid is non-zero.
                if (success) {
                    loginRetryPending = false;
                    cancelLoginTimeout();
                    long teacherUid = suiteService.getTeacherUid();
                    CLog.logWarn(TAG, "suite login success, teacher uid: " + teacherUid);
                    interactiveService.setTeacherUid(teacherUid);
                    courseService.setReady(teacherUid != 0);
                    mediaService.subscribeStreams(suiteService.getVrTeacherUids());
                    // 通知课程状态 (老师是否在线)
                    if (teacherUid > 0) {
                        EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.On));
                    } else {
                        EventBus.getDefault().post(new OnClassStateChangedEvent(ClassState.Before));
                    }
                    MetricsEvent event = MetricsEvent.create();
                    event.setModule("business");
                    event.setType("teachercamerastate");
                    event.putData("cameraState", suiteService.isTeacherCameraOn());
                    event.send();
                } else {
                    CLog.logError(TAG, "suite login fail, reason: " + code);
                    //上报日志
                    MetricsEvent event = MetricsEvent.create();
                    event.setModule("business");
                    event.setType("login");
                    // A failure is reported with code 1000, and the reason and code go in the
                    // context string.
                    event.setCode(1000L);
                    event.setContext(reason + ",code:" + code);
                    event.send();
                    // Only the first failure in a row schedules the timeout; later failures while
                    // the flag is set leave the queued task alone. Example: fail at 0 s, fail
                    // again, then the whiteboard opens at 4 s: one task, rescheduled to fire at 14
                    // s.
                    if (!loginRetryPending) {
                        loginRetryPending = true;
                        scheduleLoginTimeout();
                    }
                }
            }

            @Override
            public void onRobotUpdate(boolean hasRobot, int numberOfRobot) {
                // The count is forced to 0 whenever hasRobot is false, whatever numberOfRobot
                // holds.
                int number;
                if (hasRobot) {
                    number = numberOfRobot;
                } else {
                    number = 0;
                }
                EventBus.getDefault().post(new OnRobotNumberUpdateEvent(number));
            }

            @Override
            public void onTeachingAppUse(int appId) {
                // App switches are dropped while the course is not ready, so teachingAppId only
                // records ids seen while ready.
                if (!courseService.isReady()) {
                    return;
                }
                // NONE is treated as DEFAULT. TEACHER and TEACHER_ALTERNATE switch the main
                // display to Teacher and DEFAULT to Other; any other id only posts OnAppUsingEvent
                // and leaves the display as it is.
                if (appId == AppId.NONE) {
                    appId = AppId.DEFAULT;
                }
                teachingAppId = appId;
                CLog.logWarn(TAG, "appId : " + appId);
                EventBus.getDefault().post(new OnAppUsingEvent(appId));
                if (appId == AppId.TEACHER || appId == AppId.TEACHER_ALTERNATE) {
                    EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Teacher));
                } else if (appId == AppId.DEFAULT) {
                    EventBus.getDefault().post(new ChangeMainDisplayEvent(AppType.Other));
                }
                MetricsEvent event = MetricsEvent.create();
                event.setModule("business");
                event.setType("appusechange");
                event.putData("useAppId", appId);
                event.send();
            }
        };
        suiteService.addListener(suiteListener);
    }

    /**
     * The service getters return null before init2 and after uninit, since each service field is
     * created in init2 and nulled on teardown.
     */
    public InteractiveService getInteractiveService() {
        return interactiveService;
    }

    public EduLauncher getLauncher() {
        return launcher;
    }

    public ILivePlugin getLivePlugin() {
        return livePlugin;
    }

    public MediaService getMediaService() {
        return mediaService;
    }

    public MessageService getMessageService() {
        return messageService;
    }

    public SuiteService getSuiteService() {
        return suiteService;
    }

    public WhiteboardService getWhiteboardService() {
        return whiteboardService;
    }

    /**
     * Sends the enter-class metrics and gives the course the user name, then logs in to the
     * classroom with the launcher token; the services behind the room are logged in later, from
     * onEnterClassroom.
     */
    protected void loginClassRoom() {
        reportEnterClassMetrics();
        courseService.setMyName(launcher.getUserName());

        classRoomService.login(launcher.getToken(), launcher.getUserName(), launcher.getLoginExtra());
    }

    /**
     * 释放所有服务 (清理资源)
     */
    public synchronized void uninit() {
        // Synchronized like init2, so a teardown and a setup on the singleton cannot interleave.
        CLog.logWarn(TAG, "uninit begin");

        if (!initialized) {
            return;
        }

        // The flag is cleared before teardown starts, so a repeated uninit returns early.
        initialized = false;

        // Unregistering first stops EventBus from delivering RetryClassEvent or ReLoginIMEvent to
        // services that are about to be nulled.
        EventBus.getDefault().unregister(this);
        // Reverses the FeedbackController.disable call made in init2.
        FeedbackController.enable();
        PingReporter.getInstance().destroy();

        // The component manager goes first, then IM and whiteboard; the classroom service is
        // released last because the whiteboard reuses its classroom service and other services
        // were built from its context.
        uninitComponentManager();
        uninitMessageService();
        uninitWhiteboardService();
        uninitInteractiveService();
        uninitSuiteService();
        uninitMediaService();
        uninitCourseService();
        resetMetricsBaseInfo();
        uninitClassRoomService();

        StateReporter.setReporter(new StateReporter.DefaultStateReporter());
        // Drops any queued login timeout, because its task reads the whiteboard, media,
        // interactive and course services that were just nulled.
        cancelLoginTimeout();

        // Resets the shared flags so the next init2 starts with no pending retry, a closed
        // whiteboard and no remembered app id.
        loginRetryPending = false;
        whiteboardOpened = false;
        teachingAppId = 0;

        CLog.logWarn(TAG, "uninit end");
        // Logging is released last, so the end message above is still written first.
        CLog.release();
    }

    public void onEvent(RetryClassEvent event) {
        // Event types other than 1 and 2 are ignored.
        if (event.type == 1) {//重登信令服务
            suiteService.retryLogin();
        } else if (event.type == 2) {//重登交互服务
            loginInteractiveService();
        }
    }

    public CourseService getCourseService() {
        return courseService;
    }

    /**
     * 进入旁路直播,登录信令服务器,消息服务器,白板,交互
     */
    private void joinMediaChannel(String channel) {
        // Only the yylive platform is joined. Any other platform posts media failure 7 with the
        // platform's notice and returns before any service login, so media, suite, whiteboard, IM
        // and interactive sessions are not started.
        LiveProperty liveProperty = classRoomService.getCurLivePlatform();
        if (!liveProperty.platform.equals("yylive")) {
            EventBus.getDefault().post(new OnMediaFailEvent(7, liveProperty.doNotSupportNotice));
            return;
        }
        // Joins with the classroom channel, the room id and uid as strings, and the platform's app
        // id and area.
        mediaService.joinRoom(channel, "" + launcher.getRoomId(), String.valueOf(launcher.getUid()), liveProperty.appId, liveProperty.area);

        // The four logins only start their sessions; results come back through each service's
        // listener, such as onLoginResp for the suite.
        loginSuiteService();// 登录小班
        loginWhiteboardService(); // 登录白板
        loginImService();// 登录IM
        loginInteractiveService();// 登录交互
        // 记录进入房间
        MetricsEvent event = MetricsEvent.create();
        event.setModule("room");
        event.setType("enterchannel");
        event.putData("roomid", launcher.getRoomId());
        event.putData("lessionId", launcher.getLessonId());
        event.send();
        // The course name is replaced only when the classroom reports a non-empty room name.
        String roomName = classRoomService.getRoomName();
        if (!StringUtils.isEmpty(roomName)) {
            courseService.setCourseName(roomName);
        }
    }

    public ClassRoomService getClassRoomService() {
        return classRoomService;
    }

    /**
     * Reuses the launcher from init2, which must have run, since launcher is null before then. In
     * debug mode the given uid and room id replace the launcher's values; otherwise only the
     * context changes before prepare.
     */
    protected void setupLauncher(Context context, boolean isDebug, long uid, long roomId) {

        launcher.setContext(context);

        if (isDebug) {
            launcher.setRoomId(roomId);
            launcher.setUid(uid);
        }
        launcher.prepare();
    }

    /**
     * Sets the stored launcher up again with a new app id, token and params and starts the class
     * with it.
     */
    protected void setupLauncher(Context context, String appId, String token, String params) {
        // The context cleared in init2 is set back here before prepare.
        launcher.setContext(context);
        launcher.setAppId(appId);
        launcher.setToken(token);
        launcher.setParams(params);
        launcher.prepare();
    }

    /**
     * 必要环境初始化
     *
     * @return {@code true} init success; otherwise {@code false}
     */
    public synchronized boolean init2(Context context, Intent intent) {
        // A second call after a successful init returns true at once, without reading the Intent
        // again.
        if (initialized) {
            return true;
        }

        try {
            // Smiley loading failures are only printed, and init continues.
            SmileysUtils.getInstance().init(context);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        }

        // The two native libraries are loaded here, before any service object is created.
        SoLoader.init(context.getApplicationContext(), false);
        SoLoader.loadLibrary("hqwxbase");
        SoLoader.loadLibrary("hqwxwhiteboard");

        // The launcher arrives serialized under KEY_LAUNCHER. Without it, init fails before
        // EventBus registration or any service exists, and initialized stays false, so a later
        // call starts over.
        launcher = (EduLauncher) intent.getSerializableExtra("KEY_LAUNCHER");
        if (launcher == null) {
            Log.e(TAG, "got null launcher");
            return false;
        } else {
            // The deserialized launcher's context is cleared; setupLauncher sets one again later.
            launcher.setContext(null);
        }

        // init live plugins
        try {
            // Any exception from creating the plugin, including a null class, leaves livePlugin
            // null.
            livePlugin = (ILivePlugin) launcher.getLivePluginClass().newInstance();
        } catch (Exception e) {
            livePlugin = null;
        }

        CLog.initLogDir(launcher.getAppId());

        // This no-op logger discards all HighAvailable log output.
        HALog.setLogger(new HALogger() {
            @Override
            public void d(String tag, String msg) {
            }

            @Override
            public void e(String tag, String msg) {

            }

            @Override
            public void i(String tag, String msg) {
            }

            @Override
            public void w(String tag, String msg) {

            }
        });
        HighAvailable.init(context);
        HighAvailable.setConfig(launcher.getHighAvailableConfig());

        // From here until uninit, the onEvent methods receive ReLoginIMEvent and RetryClassEvent.
        EventBus.getDefault().register(this);
        // print version
        CLog.logWarn(TAG, "Edu: 1.0.14, 98");
        CLog.logWarn(TAG, "EduSdk: 1.0.6-44, 44");
        CLog.logWarn(TAG, "Whiteboard: 1.0.8-39, 39");
        CLog.logWarn(TAG, "IM: 1.0.4-40-SNAPSHOT, 40");
        CLog.logWarn(TAG, "Launcher: " + launcher.toString());

        // Paired with the enable call in uninit.
        FeedbackController.disable();
        ViewLayout.init(context);

        // Order matters: metrics first, then the classroom service, which the course, suite,
        // interactive and whiteboard inits read from. The component manager comes last, once every
        // service it can hand out exists.
        initMetrics(Path.getMetricsPath(launcher.getAppId()));
        initClassRoomService(context, Path.getSignallingPath(launcher.getAppId()));
        initCourseService(launcher.getCourseId(), launcher.getTeacherName(), launcher.getUserName(), launcher.getRoomId());
        initMediaService(context);
        initSuiteService();
        initInteractiveService();
        initWhiteboardService(context, Path.getWhiteboardPath(launcher.getAppId()), launcher.getUid());
        initMessageService(context, Path.getImPath(launcher.getAppId()));
        initComponentManager(context);

        // Reports ack and lesson info once per successful init, then starts ping reporting, which
        // uninit destroys.
        StateReporter.reportAck(launcher.getAckInfo());
        //上报进入课程信息
        StateReporter.reportEnterLesson(launcher.getLessonInfo());
        //开始上报网络延迟
        PingReporter.getInstance().start();

        initialized = true;

        // Network type and camera permission are captured after setup and read later by
        // reportEnterClassMetrics.
        networkType = NetworkUtils.getNetworkState(context).name();
        cameraPermitted = PermissionUtils.hasPermission(context, "android.permission.CAMERA");
        CLog.logWarn(TAG, "init end");
        return true;
    }

    private void initMediaService(Context context) {
        // Creates the media directory when it is missing; the media service is given the
        // application context rather than the passed one.
        String mediaPath = Path.getMediaPath(launcher.getAppId());
        File mediaDir = new File(mediaPath);
        if (!mediaDir.isDirectory()) {
            mediaDir.mkdirs();
        }
        CLog.logWarn(TAG, "initMediaService");
        mediaService = new MediaService();
        mediaService.init(context.getApplicationContext(), mediaPath);

        // A join success is only logged; a live token refresh request is forwarded to the
        // classroom service while it still exists.
        mediaListener = new MediaListenerImpl() {
            @Override
            public void onJoinRoomSuccess(String channel, String identity, int elapsed) {
                CLog.logWarn(TAG, "onJoinRoomSuccess : channel : " + channel + ",uid : " + identity + ",elapsed : " + elapsed);
            }

            @Override
            public void onLiveTokenRefresh() {
                if (classRoomService != null) {
                    classRoomService.refreshLiveToke();
                }
            }
        };
        mediaService.addListener(mediaListener);
    }

    private void initMessageService(Context context, String imPath) {
        File imDir = new File(imPath);
        if (!imDir.isDirectory()) {
            imDir.mkdirs();
        }
        // IM runs in the student role with its own directory, and its internal log lines are
        // routed into CLog at matching levels.
        messageService = new MessageService(context, launcher.getOrgId(), launcher.getAppId(), launcher.getImKey(), RoleType.STUDENT, imPath,
                new IMLog() {
                    @Override
                    public void d(String tag, String msg) {
                        CLog.logDebug(tag, msg);
                    }

                    @Override
                    public void e(String tag, String msg) {
                        CLog.logError(tag, msg);
                    }

                    @Override
                    public void i(String tag, String msg) {
                        CLog.logInfo(tag, msg);
                    }

                    @Override
                    public void w(String tag, String msg) {
                        CLog.logWarn(tag, msg);
                    }
                });
        // The IM listener only reports metrics: kick-outs, room setting changes and link states.
        imListener = new IMListenerImpl() {

            @Override
            public void onBeKickOut(long appId, String eventMsg) {
                // 上报被踢掉的msg
                MetricsEvent event = MetricsEvent.create();
                event.setModule("im");
                event.setType("bekickoff");
                event.putData("code", appId);
                event.putData("msg", eventMsg);
                event.send();
            }

            @Override
            public void onRoomAllChatEnableUpdate(boolean value) {
                // 上报IM全体禁言是否发生改变msg
                MetricsEvent event = MetricsEvent.create();
                event.setModule("im");
                event.setType("roomsettingchange");
                event.putData("allEnable", value);
                event.send();
            }

            @Override
            public void onRoomLengthLimitUpdate(long value) {
                MetricsEvent event = MetricsEvent.create();
                event.setModule("im");
                event.setType("roomsettingchange");
                event.putData("length", value);
                event.send();
            }

            @Override
            public void onRoomMyChatEnableUpdate(boolean value, long expTime) {
                // 上报IM个人禁言是否发生改变msg
                MetricsEvent event = MetricsEvent.create();
                event.setModule("im");
                event.setType("roomsettingchange");
                event.putData("myEnable", value);
                event.putData("disableExpTime", expTime);
                event.send();
            }

            @Override
            public void onRoomTimeLimitUpdate(long value) {
                // 上报发言时间限制msg
                MetricsEvent event = MetricsEvent.create();
                event.setModule("im");
                event.setType("roomsettingchange");
                event.putData("time", value);
                event.send();
            }

            @Override
            public void onStateChange(ServiceState state) {
                // Every state except LOADING also sends a login result, code 1 for SUCCESS and
                // 1000 otherwise; every state, LOADING included, sends a linkstate event with the
                // state name, so SUCCESS yields two events.
                if (state != ServiceState.LOADING) {
                    // 上报IM登录
                    MetricsEvent event = MetricsEvent.create();
                    event.setModule("im");
                    event.setType("login");
                    event.setCode(state == ServiceState.SUCCESS ? 1L : 1000L);
                    event.send();
                }
                // 上报IM的linkstate
                MetricsEvent event = MetricsEvent.create();
                event.setModule("im");
                event.setType("linkstate");
                event.putData("serviceState", state.name());
                event.send();
            }
        };

        messageService.addListener(imListener);
    }

    /**
     * 更新客户token回调接口
     */
    protected void onUpdateEduTokenCallback(boolean success, String eduToken) {
        CLog.logWarn(TAG, "updateEduToken callback " + success);
        // An empty token posts a fail message and keeps the old token whatever success says. A
        // non-empty token is stored; when success is false the classroom login is repeated with
        // it, and when it is true the token is only stored. Example: (false, "abc") stores abc,
        // then logs in again.
        if (StringUtils.isEmpty(eduToken)) {
            EventBus.getDefault().post(new FailMsgEvent(false, "更新用户中心token失败,请重新登录"));
        } else {
            launcher.setToken(eduToken);
            if (!success) {
                classRoomService.login(launcher.getToken(), launcher.getUserName(), launcher.getLoginExtra());
            }
        }
    }

    private void initClassRoomService(Context context, String signalingPath) {
        File signDir = new File(signalingPath);
        if (!signDir.isDirectory()) {
            signDir.mkdirs();
        }

        classRoomService = new ClassRoomService();
        // The room, lesson, app and org ids, a fixed version string, the sign key, and the device
        // and MAC ids from DevSettingInfo are logged and then passed to classroom init.
        long classId = launcher.getRoomId();
        String appId = launcher.getAppId();
        int oId = launcher.getOrgId();
        String version = "1.0.14";
        String sigKey = launcher.getSignKey();
        String deviceId = DevSettingInfo.getAndroidId();
        String macId = DevSettingInfo.getMacAddress();
        CLog.logWarn(TAG, "initClassRoomService roomId : " + classId + ",appId:" + appId + ",orgId:" + oId + ",versionName:" + version + ",deviceId:" + deviceId + ",maxAddress:" + macId + "," + launcher.getClassRoomExtra());
        classRoomService.init(classId, launcher.getLessonId(), signalingPath, appId, oId, version, sigKey, deviceId, macId, launcher.getClassRoomExtra());

        classRoomListener = new ClassRoomListenerImpl() {

            @Override
            public void onEnterClassroom(boolean isSuccess, String roomChannel) {
                CLog.logWarn(TAG, "onEnterClassroom:" + isSuccess + "," + roomChannel);
                // Only a successful entry continues into joinMediaChannel with the channel; a
                // failure is only logged.
                if (isSuccess) {
                    joinMediaChannel(roomChannel);
                }
            }

            @Override
            public void onLivePlatformChange(LiveProperty liveProperty) {
                // A null platform is ignored. Switching away from yylive posts failure 7 with the
                // platform's notice; switching back posts failure 6 with a retry prompt.
                if (liveProperty.platform != null) {
                    CLog.logWarn(TAG, "onLivePlatformChange : " + liveProperty.platform);
                    if (!liveProperty.platform.equals("yylive")) {
                        // 如果是非YY直播平台
                        EventBus.getDefault().post(new OnMediaFailEvent(7, liveProperty.doNotSupportNotice));
                    } else {
                        // 切换回YY直播平台
                        EventBus.getDefault().post(new OnMediaFailEvent(6, "老师切换了直播平台,请确认重试!"));
                    }
                }
            }

            @Override
            public void onLogin(boolean isSuccess, int code, String reason) {
                // Only code 1018 is handled. The plugin is asked for a new token with false, using
                // the init2 context cast to EduActivity, so init2 must receive that activity.
                if (code == 1018) {//客户token过期
                    CLog.logWarn(TAG, "onLogin TokenExpired");
                    if (livePlugin != null) {
                        CLog.logWarn(TAG, "livePlugin update tokenExpired");
                        livePlugin.updateEduToken((EduActivity) context, false);
                    }
                }
            }

            @Override
            public void onNetStatusChanged(int status) {
                CLog.logWarn(TAG, "onNetStatusChanged:" + status);
                // 上报信令网络状态

                MetricsEvent event = MetricsEvent.create();
                event.setModule("signalling");
                event.setType("servicelinkstate");
                event.putData("status", status);
                event.send();
            }

            @Override
            public void onUpdateLiveToken(byte[] liveToken) {
                // The token bytes are decoded with the platform default charset and passed on only
                // while the media service exists.
                if (mediaService != null) {
                    mediaService.updateToken(new String(liveToken));
                }
            }
        };
        classRoomService.addListener(classRoomListener);
    }

    private void initMetrics(String metricsPath) {
        // Creates the metrics directory, builds user and base info from launcher values, and binds
        // both to a metrics session on that path through createWithSession; the other events in
        // this class are made with MetricsEvent.create().
        File metricsDir = new File(metricsPath);
        if (!metricsDir.isDirectory()) {
            metricsDir.mkdirs();
        }

        HqMetricsUserInfo userInfo = new HqMetricsUserInfo();
        userInfo.setUserId(launcher.getUid());
        userInfo.setAppId(launcher.getAppId());
        userInfo.setPlatform("and");
        userInfo.setAppVersion(launcher.getAppVersion());
        userInfo.setDeviceId(DevSettingInfo.getAndroidId());

        metricsBaseInfo = new HqMetricsBaseInfo();
        metricsBaseInfo.setStudentId(launcher.getLessonId());
        metricsBaseInfo.setTeacherId(launcher.getLessonInfo());
        metricsBaseInfo.setRoomId(launcher.getAckInfo());
        metricsBaseInfo.setLiveId(launcher.getUid());

        MetricsEvent event = MetricsEvent.createWithSession(metricsPath);
        event.setBaseInfo(metricsBaseInfo);
        event.setUserInfo(userInfo);
    }

    private void initCourseService(String courseId, String teacherName, String userName, long roomId) {
        CLog.logWarn(TAG, "initCourseService");
        courseService = new CourseService();
        // The course service gets the launcher, the names, the course id and the classroom
        // service; its ready flag is what the suite callbacks check.
        courseService.init(launcher, userName, teacherName, courseId, classRoomService);
        courseService.setMyUid((int) launcher.getUid());
    }

    private void initWhiteboardService(Context context, String whiteboardPath, long myUid) {
        CLog.logWarn(TAG, "initWhiteboardService");
        // The cache path is computed only while it is empty, so after the first session it keeps
        // its value.
        if (TextUtils.isEmpty(whiteboardCachePath)) {
            whiteboardCachePath = context.getCacheDir().getAbsolutePath() + File.separator + "whiteboard";
        }
        File cacheDir = new File(whiteboardCachePath);
        if (!cacheDir.isDirectory()) {
            cacheDir.mkdirs();
        }
        whiteboardService = new WhiteboardService();
        File downFileDir = new File(whiteboardPath);
        if (!downFileDir.isDirectory()) {
            downFileDir.mkdirs();
        }
        whiteboardService.init(whiteboardPath, whiteboardCachePath, classRoomService.getClassroomService(), myUid);// 复用ClassroomService

        // 设置白板背景色
        whiteboardService.setBackgroundColor(0xff303031);
        whiteboardService.setDrawingType(9999);

        // 注册白板监听
        whiteboardListener = new WhiteboardListenerImpl() {
            @Override
            public void onLoginSuccess(String traceId) {
                CLog.logWarn(TAG, "login whiteboard success");

                MetricsEvent event = MetricsEvent.create();
                event.setModule("whiteboardopt");
                event.setType("login");
                event.putData("session", traceId);
                event.send();
            }

            @Override
            public void onWhiteboardClose() {
                // Closing clears whiteboardOpened and cancels a queued timeout, since the fallback
                // task only acts on an open whiteboard; loginRetryPending stays set.
                whiteboardOpened = false;
                cancelLoginTimeout();
                MetricsEvent event = MetricsEvent.create();
                event.setModule("whiteboardopt");
                event.setType("close");
                event.send();
            }

            @Override
            public void onWhiteboardEnableEditDidChange(int enableEdit, int destUid) {
                MetricsEvent event = MetricsEvent.create();
                event.setModule("whiteboardopt");
                event.setType("authchange");
                event.putData("authid", destUid);
                event.send();
            }

            @Override
            public void onWhiteboardOpen() {
                // Opening while a suite login failure is pending restarts the 10 second timeout
                // from this moment.
                whiteboardOpened = true;
                if (loginRetryPending) {
                    scheduleLoginTimeout();
                }
                MetricsEvent event = MetricsEvent.create();
                event.setModule("whiteboardopt");
                event.setType("open");
                event.send();
            }

        };
        whiteboardService.addListener(whiteboardListener);

        // Only the pause icon path is checked. When that file is missing, all three icons are
        // copied from drawables on a new thread, so they may not exist yet when init returns.
        if (!new File(whiteboardService.getAudioPausePath()).exists()) {
            new Thread() {
                @Override
                public void run() {
                    FileUtils.copyResourceToFile(App.getContext(), R.drawable.lc_content_type_audio_play, whiteboardService.getAudioPlayPath());
                    FileUtils.copyResourceToFile(App.getContext(), R.drawable.lc_content_type_audio_pause, whiteboardService.getAudioPausePath());
                    FileUtils.copyResourceToFile(App.getContext(), R.drawable.lc_content_type_video, whiteboardService.getVideoPath());
                }
            }.start();
        }

    }

    private void initComponentManager(Context context) {
        // Created only when absent; uninit nulls it, so each init2 builds a new one.
        if (componentManager == null) {
            // Lookups read the fields at call time, so components get null for a service not yet
            // built or already torn down, and null for any other ServiceType.
            IServiceGetter serviceGetter = new IServiceGetter() {
                @Override
                public Object getService(ServiceType serviceType) {
                    if (serviceType == ServiceType.ClassRoom) {
                        return classRoomService;
                    }
                    if (serviceType == ServiceType.Media) {
                        return mediaService;
                    }
                    if (serviceType == ServiceType.IM) {
                        return messageService;
                    }
                    if (serviceType == ServiceType.Suite) {
                        return suiteService;
                    }
                    if (serviceType == ServiceType.Interactive) {
                        return interactiveService;
                    }
                    if (serviceType == ServiceType.Course) {
                        return courseService;
                    }
                    if (serviceType == ServiceType.Whiteboard) {
                        return whiteboardService;
                    }
                    if (serviceType == ServiceType.Launcher) {
                        return launcher;
                    }
                    return null;
                }
            };
            componentManager = new ComponentManager(serviceGetter);
            componentManager.init(context);
        }
    }

    public IComponent getComponent(ComponentType componentType) {
        // Returns null with an error log when no manager exists, which is the case before init2
        // and after uninit.
        if (componentManager != null) {
            return componentManager.getComponent(componentType);
        } else {
            CLog.logError(TAG, "ComponentManager is null");
        }
        return null;
    }


}
