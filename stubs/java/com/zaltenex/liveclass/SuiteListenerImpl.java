/*
 * Stand-in for the maker's live-class SDK listener adapter (com.zaltenex.liveclass, not served):
 * empty bodies, so a caller overrides only what it needs.
 */
package com.zaltenex.liveclass;

import java.util.List;

public class SuiteListenerImpl implements SuiteListener {
    @Override public void onClassBegin(long teacherUid) {}
    @Override public void onClassEnd(int reason) {}
    @Override public void onClassPermissionUpdate(int type, boolean permission) {}
    @Override public void onClassroomBehaviorBegin(int type) {}
    @Override public void onClassroomBehaviorEnd(int type) {}
    @Override public void onFetchLog(String taskId) {}
    @Override public void onHandupStudentUpdate(List<Long> uids) {}
    @Override public void onLoginResp(boolean success, int code, String reason) {}
    @Override public void onRobotUpdate(boolean hasRobot, int numberOfRobot) {}
    @Override public void onTeachingAppUse(int appId) {}
}
