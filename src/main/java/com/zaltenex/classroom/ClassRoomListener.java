/*
 * Callback contract for classroom events: login and entry results, leaving, kick-outs, token
 * expiry and refresh, network and audience changes, and live platform switches.
 */
package com.zaltenex.classroom;

public interface ClassRoomListener {

   void onBeOther(String reason);
   void onBekickOut(String reason);
   void onEnterClassroom(boolean success, String message);
   void onLeaveClassroom(int reason);
   void onLivePlatformChange(LiveProperty liveProperty);
   void onLogin(boolean success, int errorCode, String errorMessage);
   void onNetStatusChanged(int netStatus);
   void onRoomInfoChanged(long roomInfo);
   void onTokenExpire();
   void onUpdateLiveToken(byte[] tokenInfo);
   void onUserCountChanged(int audCount);

}
