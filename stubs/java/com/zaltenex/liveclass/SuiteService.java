/*
 * Stand-in for the maker's live-class signalling service (com.zaltenex.liveclass, not served). No
 * signalling server is reached: a login on an initialised service with a lesson id answers through
 * the listeners at once, and the teacher's side (class begin/end, permissions, robots, teaching
 * app) is played by the methods under "teacher side", which a run or a test calls.
 */
package com.zaltenex.liveclass;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;

public class SuiteService {
    private final CopyOnWriteArraySet<SuiteListener> listeners = new CopyOnWriteArraySet<>();
    private final Map<Integer, Boolean> lights = new HashMap<>();
    private long myUid;
    private long ctx;
    private long lessonId;
    private boolean loggedIn;
    private long teacherUid;
    private long[] vrTeacherUids = new long[0];
    private boolean teacherCameraOn;
    private int appId;
    private Boolean fetchLogResult;

    public void setMyUid(long uid) {
        myUid = uid;
    }

    public void init(long ctx, String path, int orgId, String appId, int version) {
        this.ctx = ctx;
    }

    public void uninit() {
        loggedIn = false;
        ctx = 0;
        listeners.clear();
    }

    public void addListener(SuiteListener listener) {
        listeners.add(listener);
    }

    public void removeListener(SuiteListener listener) {
        listeners.remove(listener);
    }

    /** Fails with code 1001 without a classroom context, a lesson id or a uid of mine. */
    public void login(long lessonId) {
        this.lessonId = lessonId;
        loggedIn = ctx != 0 && lessonId > 0 && myUid > 0;
        for (SuiteListener l : listeners) {
            l.onLoginResp(loggedIn, loggedIn ? 0 : 1001, loggedIn ? "" : "signalling login refused");
        }
    }

    public void retryLogin() {
        login(lessonId);
    }

    public long getTeacherUid() {
        return teacherUid;
    }

    public long[] getVrTeacherUids() {
        return vrTeacherUids;
    }

    public boolean isTeacherCameraOn() {
        return teacherCameraOn;
    }

    public int getAppId() {
        return appId;
    }

    public int addTlight(int light, boolean on) {
        lights.put(light, on);
        return 0;
    }

    public void requestFetchLogResp(boolean success) {
        fetchLogResult = success;
    }

    public boolean isLightOn(int light) {
        return Boolean.TRUE.equals(lights.get(light));
    }

    public Boolean getFetchLogResult() {
        return fetchLogResult;
    }

    // ---- teacher side ----

    public void classBegin(long teacherUid, boolean cameraOn) {
        this.teacherUid = teacherUid;
        this.teacherCameraOn = cameraOn;
        for (SuiteListener l : listeners) {
            l.onClassBegin(teacherUid);
        }
    }

    public void classEnd(int reason) {
        teacherUid = 0;
        teacherCameraOn = false;
        for (SuiteListener l : listeners) {
            l.onClassEnd(reason);
        }
    }

    public void permissionUpdate(int type, boolean permitted) {
        for (SuiteListener l : listeners) {
            l.onClassPermissionUpdate(type, permitted);
        }
    }

    public void robotUpdate(boolean hasRobot, int numberOfRobot) {
        for (SuiteListener l : listeners) {
            l.onRobotUpdate(hasRobot, numberOfRobot);
        }
    }

    public void useTeachingApp(int appId) {
        this.appId = appId;
        for (SuiteListener l : listeners) {
            l.onTeachingAppUse(appId);
        }
    }

    public void fetchLog(String taskId) {
        for (SuiteListener l : listeners) {
            l.onFetchLog(taskId);
        }
    }
}
