/*
 * Stand-in for the maker's live-class (suite signalling) SDK listener, com.zaltenex.liveclass (not
 * served): the callbacks the signalling service makes to the app.
 */
package com.zaltenex.liveclass;

import java.util.List;

public interface SuiteListener {
    void onClassBegin(long teacherUid);

    void onClassEnd(int reason);

    void onClassPermissionUpdate(int type, boolean permission);

    void onClassroomBehaviorBegin(int type);

    void onClassroomBehaviorEnd(int type);

    void onFetchLog(String taskId);

    void onHandupStudentUpdate(List<Long> uids);

    void onLoginResp(boolean success, int code, String reason);

    void onRobotUpdate(boolean hasRobot, int numberOfRobot);

    void onTeachingAppUse(int appId);
}
