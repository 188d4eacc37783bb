/*
 * Collects login, kick-out, media and messaging failures from four classroom services and from
 * EventBus, and turns them into prompts on a FailHandle view. The constructor registers one
 * listener on each service, and destroy removes them again, so the services are held from
 * construction until destroy. attachView sets the view and detachView clears it. Each handler
 * checks it for null and drops its prompt when none is attached, though the kick-out metrics are
 * still sent. The onEventMainThread methods follow the EventBus naming convention for handlers
 * delivered on the main thread.
 */
package com.zaltenex.edu.module.failhandle.view;

import com.zaltenex.classroom.ClassRoomListener;
import com.zaltenex.classroom.ClassRoomListenerImpl;
import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.CLog;
import com.zaltenex.edu.component.message.message.CheckReSendMessageEvent;
import com.zaltenex.edu.module.signal.message.OnSignalLevelChangedEvent;
import com.zaltenex.edu.module.signal.model.SignalLevel;
import com.zaltenex.edu.service.growth.event.OnMediaFailEvent;
import com.zaltenex.edu.service.growth.event.OnUserBannedEvent;
import com.zaltenex.ghost.pattern.mvp.EventPresenter;
import com.zaltenex.interactive.InteractiveListener;
import com.zaltenex.interactive.InteractiveListenerImpl;
import com.zaltenex.interactive.InteractiveService;
import com.zaltenex.liveclass.SuiteListener;
import com.zaltenex.liveclass.SuiteListenerImpl;
import com.zaltenex.liveclass.SuiteService;
import com.zaltenex.metrics.MetricsEvent;
import com.zaltenex.whiteboard.WhiteboardListener;
import com.zaltenex.whiteboard.WhiteboardListenerImpl;
import com.zaltenex.whiteboard.WhiteboardService;

import de.greenrobot.event.EventBus;

public class FailHandlePresenter extends EventPresenter implements FailHandleContract.Presenter {
    private InteractiveService interactiveService;
    private InteractiveListener interactiveListener;
    private SuiteService suiteService;
    private SuiteListener suiteListener;
    private WhiteboardService whiteboardService;
    private WhiteboardListener whiteboardListener;
    private ClassRoomService classRoomService;
    private ClassRoomListener classRoomListener;
    /**
     * Protected, and null from detachView until the next attachView; the handlers test it before
     * use.
     */
    protected FailHandleContract.View view;

    public FailHandlePresenter(InteractiveService interactiveService,
                               SuiteService suiteService,
                               WhiteboardService whiteboardService,
                               ClassRoomService classRoomService) {
        this.interactiveService = interactiveService;
        this.interactiveListener = new InteractiveListenerImpl() {
            @Override
            public void onLoginResp(boolean success, int retryCount, String msg) {
                if (!success && view != null) {
                    // The prompt includes the service's retry count, and the second argument, 2
                    // here, sets it apart from the suite login prompt, which passes 1.
                    view.showMessageRetry("连接互动失败，是否重试" + retryCount + "？", 2);
                }
            }
        };
        this.interactiveService.addListener(interactiveListener);

        this.suiteService = suiteService;
        this.suiteListener = new SuiteListenerImpl() {
            @Override
            public void onLoginResp(boolean success, int retryCount, String msg) {
                if (!success && view != null) {
                    view.showMessageRetry("连接课堂失败，是否重试" + retryCount + "？", 1);
                }
            }
        };
        this.suiteService.addListener(suiteListener);

        this.whiteboardService = whiteboardService;
        this.whiteboardListener = new WhiteboardListenerImpl() {
            @Override
            public void onLoginFail(int error) {
                // Whiteboard login failures are only logged, and the user sees nothing.
                CLog.logError(FailHandlePresenter.class.getSimpleName(),
                        "login whiteboard fail " + error);
            }
        };
        this.whiteboardService.addListener(whiteboardListener);

        this.classRoomService = classRoomService;
        this.classRoomListener = new ClassRoomListenerImpl() {
            @Override
            public void onLogin(boolean success, int errorCode, String errorMsg) {
                if (!success && view != null) {
                    // error code 1018 is not reported to the user
                    if (errorCode != 1018) {
                        // With no message text, a generic login-failure text is used; either way
                        // the code is appended, e.g. errorMsg "timeout" with code 500 gives
                        // "timeout(500)".
                        if (errorMsg == null || errorMsg.equals("")) {
                            view.showMessageFail("登录信令失败(" + errorCode + ")", false);
                        } else {
                            view.showMessageFail(errorMsg + "(" + errorCode + ")", false);
                        }
                    }
                }
            }

            @Override
            public void onBeOther(String reason) {
                if (view != null) {
                    view.showMessageFail(reason, false);
                }
                {
                    // The metric is sent whether or not a view is attached; the bare block only
                    // scopes the event variable, and the kick-out handler below does the same.
                    MetricsEvent event = MetricsEvent.create();
                    event.setModule("room");
                    event.setType("kickoffother");
                    event.send();
                }
            }

            @Override
            public void onBekickOut(String reason) {
                // Logged as a warning first, so the reason is recorded even when no view is
                // attached.
                CLog.logWarn("FailHandlePresenter", "onBekickOut:" + reason);
                if (view != null) {
                    view.showMessageFail("您已被移出房间（" + reason +"）", false);
                }
                {
                    MetricsEvent event = MetricsEvent.create();
                    event.setModule("room");
                    event.setType("bekickoff");
                    event.send();
                }
            }

            @Override
            public void onTokenExpire() {
                if (view != null) {
                    view.showMessageFail("用户中心token无效或已失效,请退出重新登录", false);
                }
            }

            @Override
            public void onLeaveClassroom(int reason) {
                // Without a view nothing happens, not even the metrics; only reasons 1 to 3 are
                // handled, any other value is ignored, and reasons 1 and 2 send the same metric
                // type.
                if (view != null) {
                    // 3: network lost, 1: removed from the room, 2: entry forbidden
                    if (reason == 3) {
                        view.onNetworkDisconnected();
                    } else if (reason == 1) {
                        view.showMessageFail("您已被移出房间", false);
                        {
                            MetricsEvent event = MetricsEvent.create();
                            event.setModule("room");
                            event.setType("bekickoffbyadmin");
                            event.send();
                        }
                    } else if (reason == 2) {
                        view.showMessageFail("您已被禁止进入该房间", false);
                        {
                            MetricsEvent event = MetricsEvent.create();
                            event.setModule("room");
                            event.setType("bekickoffbyadmin");
                            event.send();
                        }
                    }
                }
            }

            @Override
            public void onEnterClassroom(boolean success, String errorMsg) {
                if (!success) {
                    if (view != null) {
                        // errorMsg is passed through unchanged, even when null or empty.
                        view.showMessageFail(errorMsg, false);
                    }
                }
            }
        };
        this.classRoomService.addListener(classRoomListener);
    }

    @Override
    public void attachView(FailHandleContract.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        // Base cleanup runs first, then each listener is removed from its service and both
        // references are cleared, so the presenter cannot be reused after destroy.
        super.destroy();

        this.interactiveService.removeListener(interactiveListener);
        this.interactiveListener = null;
        this.interactiveService = null;

        this.suiteService.removeListener(suiteListener);
        this.suiteListener = null;
        this.suiteService = null;

        this.whiteboardService.removeListener(whiteboardListener);
        this.whiteboardListener = null;
        this.whiteboardService = null;

        this.classRoomService.removeListener(classRoomListener);
        this.classRoomListener = null;
        this.classRoomService = null;
    }

    @Override
    public void detachView() {
        this.view = null;
    }

    /**
     * The resend prompt is handed to the view together with the event itself.
     */
    public void onEventMainThread(CheckReSendMessageEvent event) {
        if (view != null) {
            this.view.showReSendMessage(event);
        }
    }

    public void onEventMainThread(OnUserBannedEvent event) {
        // Only an event with banned set shows the prompt, so an unban event is ignored.
        if (view != null && event.banned) {
            view.showMessageFail("用户被封禁", false);
        }
    }

    public void onEventMainThread(OnMediaFailEvent event) {
        if (view != null) {
            // Types 1, 3, 4 and 7 show a failure prompt; 3 and 4 append the event code, e.g. type
            // 3 with code 401 ends in "(401)", and type 7 shows the event's own message.
            if (event.type == 1) {
                view.showMessageFail("进入直播间失败", false);
            } else if (event.type == 2) {
                // Type 2 shows no prompt and instead marks the signal as very bad for other
                // subscribers; like the others, this happens only while a view is attached.
                EventBus.getDefault().post(new OnSignalLevelChangedEvent(SignalLevel.VeryBad));
            } else if (event.type == 3) {
                view.showMessageFail("SDK鉴权失败(" + event.code + ")", false);
            } else if (event.type == 4) {
                view.showMessageFail("业务鉴权失败(" + event.code + ")", false);
            } else if (event.type == 7) {
                view.showMessageFail(event.message, false);
            }

            // Checked apart from the chain above: type 6 asks the user to re-enter with the
            // event's message, and any type not listed is ignored.
            if (event.type == 6) {
                view.showMessageReenter(event.message);
            }
        }
    }

    public void onEventMainThread(FailMsgEvent event) {
        if (view != null) {
            // Generic path: other modules post a message and retry flag, and the view shows them
            // unchanged.
            view.showMessageFail(event.message, event.retry);
        }
    }
}
