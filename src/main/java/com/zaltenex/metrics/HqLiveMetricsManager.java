/*
 * Process-wide bridge to the hqlivemetrics native library. init loads the library and configures
 * it once. getOrCreateClassMetricsSdk asks native code for a class handle and wraps it in a single
 * HqLiveClassMetricsSDK. The public per-handle methods unpack the info objects into primitive
 * arguments for the native calls.
 */
package com.zaltenex.metrics;

import java.util.Map;

public class HqLiveMetricsManager {

    private boolean initialized = false;
    private HqLiveClassMetricsSDK classMetricsSdk;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static HqLiveMetricsManager instance = new HqLiveMetricsManager();

    private HqLiveMetricsManager(){

    }

    public static HqLiveMetricsManager getInstance() {
        return instance;
    }

    /**
     * A repeat call returns 0 without touching native code, so later config, key or channel values
     * are ignored. A library load failure is only printed, and initialized is still set before
     * _init runs.
     */
    public int init(String configPath, String appKey, int channel){
        if(initialized)
            return 0;

        try{
            System.loadLibrary("hqlivemetrics");
        } catch (UnsatisfiedLinkError unsatisfiedLinkError) {
            unsatisfiedLinkError.printStackTrace();
        }

        initialized = true;

        return _init(configPath, appKey, channel);
    }

    /**
     * Returns null until getOrCreateClassMetricsSdk has run, which is why MetricsEvent checks sdk
     * for null.
     */
    public HqLiveClassMetricsSDK getClassMetricsSdk() {
        return classMetricsSdk;
    }

    private native int _init(String configPath, String appKey, int channel);

    private native int _getHeartbeat(long handle);

    private native long _liveClass();

    private native void _setUserInfo(long handle, long userId, String appId, String platform, String appVersion, String deviceId);

    private native void _setBaseInfo(long handle, long liveId, long classId, long roomId, long teacherId, long studentId, long courseId, String nickname, String avatar, String token);

    private native void _postEvent(long handle, String module, String type, long code, long ctime, long duration, String context, Map<String, String> data);

    public int getHeartbeat(long handle) {
        return _getHeartbeat(handle);
    }

    /**
     * The lock makes concurrent first callers share one native handle. Later calls return the same
     * wrapper.
     */
    public HqLiveClassMetricsSDK getOrCreateClassMetricsSdk() {
       synchronized (this) {
           if (classMetricsSdk == null) {
               long handle = _liveClass();
               classMetricsSdk = new HqLiveClassMetricsSDK(this, handle);
           }
       }
        return classMetricsSdk;
    }

    /**
     * userInfo must be non-null; its fields are passed in the order of the native signature.
     */
    public void setUserInfo(long handle, HqMetricsUserInfo userInfo) {
        _setUserInfo(handle, userInfo.getUserId(), userInfo.getAppId(), userInfo.getPlatform(), userInfo.getAppVersion(), userInfo.getDeviceId());
    }

    private native void _ressetSession(long handle);

    private native String _getSessionId(long handle);

    public String getSessionId(long handle) {
        return _getSessionId(handle);
    }

    public void resetSession(long handle) {
        _ressetSession(handle);
    }

    public void setBaseInfo(long handle, HqMetricsBaseInfo info) {
        _setBaseInfo(handle, info.getLiveId(), info.getClassId(), info.getRoomId(), info.getTeacherId(),
                info.getStudentId(), info.getCourseId(), info.getNickname(), info.getAvatar(), info.getToken());
    }

    public void postEvent(long handle, HqMetricsEventInfo eventInfo) {
        _postEvent(handle, eventInfo.getModule(), eventInfo.getType(), eventInfo.getCode(), eventInfo.getCtime(), eventInfo.getDuration(), eventInfo.getContext(), eventInfo.getData());
    }
}
