/*
 * Binds one native metrics handle to the manager and forwards each interface call to
 * HqLiveMetricsManager with that handle. It also keeps the last user info so that posted events
 * can be stamped with it.
 */
package com.zaltenex.metrics;

public class HqLiveClassMetricsSDK implements HqLiveMetricsInterface {
    private long handle;
    private HqMetricsUserInfo userInfo;
    private HqLiveMetricsManager manager;

    public HqLiveClassMetricsSDK(HqLiveMetricsManager manager, long handle) {
        this.manager = manager;
        this.handle = handle;
    }
    @Override
    public int getHeartbeat() {
        return manager.getHeartbeat(handle);
    }

    @Override
    public long getNativeInstance() {
        return handle;
    }

    @Override
    public String getSessionId() {
        return manager.getSessionId(handle);
    }

    @Override
    public void postEvent(HqMetricsEventInfo eventInfo) {
        // Events are dropped until non-null user info is set. Otherwise appid, platform and
        // appversion replace any data entries under those keys before the event is posted.
        if (userInfo != null) {
            eventInfo.putData("appid", userInfo.getAppId());
            eventInfo.putData("platform", userInfo.getPlatform());
            eventInfo.putData("appversion", userInfo.getAppVersion());
            manager.postEvent(handle, eventInfo);
        }
    }

    @Override
    public void resetSession() {
        manager.resetSession(handle);
    }

    @Override
    public void setBaseInfo(HqMetricsBaseInfo info) {
        manager.setBaseInfo(handle, info);
    }

    @Override
    public void setUserInfo(HqMetricsUserInfo userInfo) {
        this.userInfo = userInfo;
        // Null clears the stored info, which stops postEvent, but null is not passed to the native
        // side.
        if (userInfo != null) {
            manager.setUserInfo(handle,userInfo);
        }
    }

}
