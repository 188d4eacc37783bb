/*
 * Gives every ClassRoomListener callback an empty body, so a subclass overrides only the events it
 * needs and registers itself through ClassRoomService.addListener.
 */
package com.zaltenex.classroom;

public class ClassRoomListenerImpl implements ClassRoomListener {
    @Override
    public void onLogin(boolean success, int errorCode, String errorMessage) {

    }

    @Override
    public void onEnterClassroom(boolean success, String classType) {

    }

    @Override
    public void onLeaveClassroom(int reason) {

    }

    @Override
    public void onTokenExpire() {

    }

    @Override
    public void onRoomInfoChanged(long roomInfo) {

    }

    @Override
    public void onUserCountChanged(int audCount) {

    }

    @Override
    public void onNetStatusChanged(int netStatus) {

    }

    @Override
    public void onBeOther(String reason) {

    }

    @Override
    public void onBekickOut(String reason) {

    }

    @Override
    public void onLivePlatformChange(LiveProperty liveProperty) {

    }

    /**
     * The token bytes arrive exactly as ClassRoomService passes them, with no String conversion,
     * unlike the reason and message callbacks.
     */
    @Override
    public void onUpdateLiveToken(byte[] tokenInfo) {

    }
}
