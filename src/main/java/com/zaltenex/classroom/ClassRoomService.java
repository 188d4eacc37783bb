/*
 * Wraps a native classroom library in a Java object. init stores a native handle, and login,
 * logout, token refresh, the name lookups and uninit pass that handle to the native side. Private
 * on* methods turn native byte arrays into Strings or LiveProperty objects and fan each event out
 * to every registered listener. Live platform changes are filtered through curPlatform, which both
 * the room-info callback and getCurLivePlatform update.
 */
package com.zaltenex.classroom;

import android.util.Log;

import java.util.concurrent.CopyOnWriteArraySet;

import org.json.JSONException;
import org.json.JSONObject;

public class ClassRoomService {

    /**
     * Native handle from nativeInit; it stays 0 until init runs and is passed unchanged to each
     * native method.
     */
    private long mContext;
    /**
     * Copy-on-write set: each fan-out loop iterates a snapshot, so a listener may add or remove
     * listeners inside a callback, and adding the same listener twice registers it once.
     */
    private CopyOnWriteArraySet<ClassRoomListener> mListeners = new CopyOnWriteArraySet<>();

    static {
        // If the library fails to load, the error is only logged and the class still loads; the
        // native methods then throw UnsatisfiedLinkError when called.
        try {
            System.loadLibrary("hqwxclassroom");
        } catch (UnsatisfiedLinkError e) {
            e.printStackTrace();
            Log.e("=====", "erorr:" + e.getMessage());
        }
    }

    public interface LeaveReason {
    }
    public interface ErrorCode {
    }

    public ClassRoomService() {

    }

    /**
     * These private callbacks are not called from the Java code here; each converts byte arrays to
     * Strings with the platform default charset and calls the same-named method on every
     * registered listener.
     */
    private void onBeOther(byte[] reason) {
        for (ClassRoomListener listener: mListeners) {
            listener.onBeOther(new String(reason));
        }
    }

    private void onBekickOut(byte[] reason) {
        for (ClassRoomListener listener: mListeners) {
            listener.onBekickOut(new String(reason));
        }
    }

    private void onEnterClassroom(boolean success, byte[] classType) {
        for (ClassRoomListener listener: mListeners) {
            listener.onEnterClassroom(success, new String(classType));
        }
    }

    private void onLeaveClassroom(int reason) {
        for (ClassRoomListener listener: mListeners) {
            listener.onLeaveClassroom(reason);
        }
    }

    private void onLogin(boolean success, int errorCode, byte[] errorMessage) {
        for (ClassRoomListener listener: mListeners) {
            listener.onLogin(success, errorCode, new String(errorMessage));
        }
    }

    private void onNetStatusChanged(int netStatus) {
        for (ClassRoomListener listener: mListeners) {
            listener.onNetStatusChanged(netStatus);
        }
    }

    private String curPlatform = "";

    /**
     * Notifies only when the platform name is non-empty and differs from curPlatform: with
     * curPlatform empty, platform bytes "A" notify, and once the JSON sets platform to "A", a
     * repeated "A" is dropped; roomInfo is not read.
     */
    private void onRoomInfoChanged(long roomInfo, byte[] livePlatform, byte[] liveProperty) {
        String platformString = new String(livePlatform);
        if (!platformString.equals("") && !curPlatform.equals(platformString)) { //如果为空或者直播间平台没有改变，则不用再回调

            LiveProperty liveDetailProperty = new LiveProperty();
            if(liveProperty != null) {
                // curPlatform comes from the JSON "platform" key, not from livePlatform; if
                // parsing throws, curPlatform keeps its old value and listeners get a LiveProperty
                // filled only up to the failing key, or left unfilled when liveProperty is null.
                try {
                    String propertyJson = new String(liveProperty);
                    JSONObject jsonObject = new JSONObject(propertyJson);
                    liveDetailProperty.platform = jsonObject.getString("platform");
                    liveDetailProperty.appId = jsonObject.getString("appid");
                    liveDetailProperty.area = jsonObject.getInt("area");
                    liveDetailProperty.doNotSupportNotice = jsonObject.getString("doNotSupportNotice");
                    curPlatform = liveDetailProperty.platform;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            for (ClassRoomListener listener: mListeners) {
                listener.onLivePlatformChange(liveDetailProperty);
            }
        }
    }

    private void onTokenExpire() {
        for (ClassRoomListener listener: mListeners) {
            listener.onTokenExpire();
        }
    }

    private void onUpdateLiveToken(byte[] tokenInfo) {
        for (ClassRoomListener listener: mListeners) {
            listener.onUpdateLiveToken(tokenInfo);
        }
    }

    private void onUserCountChanged(int audCount) {
        for (ClassRoomListener listener: mListeners) {
            listener.onUserCountChanged(audCount);
        }
    }


    private native long nativeInit(long roomId, long lessonId, String signallingPath, String appId, int orgId, String version, String signKey, String deviceId, String macAddress, boolean debug);
    private native void nativeunInit(long ctx);
    private native long nativeGetClassroomService(long ctx);
    private native byte[] nativeGetRoomName(long ctx);
    private native void nativeLogin(long ctx, String sessionNo, String nickName, String imageUrl);
    private native void nativeLogout(long ctx);
    private native void nativeRefreshLiveToke(long ctx);
    private native byte[] nativeGetNickName(long ctx, long uid);
    private native byte[] nativeGetCurLivePlatform(long ctx);

    /**
     * Must precede the other calls; its result becomes the handle passed to login, logout,
     * refreshLiveToke, the getters and uninit.
     */
    public void init(long roomId, long lessonId, String signallingPath, String appId, int orgId, String version, String signKey, String deviceId, String macAddress,  boolean debug){
        mContext = nativeInit(roomId, lessonId, signallingPath, appId, orgId, version, signKey, deviceId, macAddress, debug);
    }

    public void login(String sessionNo, String nickName, String imageUrl){
        nativeLogin(mContext, sessionNo, nickName, imageUrl);
    }

    public void logout(){
        nativeLogout(mContext);
    }

    public void refreshLiveToke(){
        nativeRefreshLiveToke(mContext);
    }

    /**
     * Listeners are cleared first, so any later fan-out finds none to call.
     */
    public void uninit(){
        mListeners.clear();
        nativeunInit(mContext);
    }

    public long getCtx(){
        return mContext;
    }

    /**
     * Returns an empty string, never null, when the native side returns no bytes; getNickName
     * follows the same rule.
     */
    public String getRoomName(){
        byte[] name = nativeGetRoomName(mContext);
        if(name != null) {
            return new String(name);
        }
        return "";
    }

    /**
     * Always returns a new LiveProperty: unfilled when the native bytes are null, and partly
     * filled if a JSON key is missing or mistyped. A successful parse also moves curPlatform,
     * which suppresses a following onRoomInfoChanged for the same platform.
     */
    public LiveProperty getCurLivePlatform(){
        LiveProperty liveDetailProperty = new LiveProperty();
        byte[] liveProperty = nativeGetCurLivePlatform(mContext);

        if(liveProperty != null) {
            try {
                String propertyJson = new String(liveProperty);
                JSONObject jsonObject = new JSONObject(propertyJson);
                liveDetailProperty.platform = jsonObject.getString("platform");
                liveDetailProperty.appId = jsonObject.getString("appid");
                liveDetailProperty.area = jsonObject.getInt("area");
                liveDetailProperty.doNotSupportNotice = jsonObject.getString("doNotSupportNotice");
                curPlatform = liveDetailProperty.platform;
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return liveDetailProperty;
    }

    public String getNickName(long uid){
        byte[] name = nativeGetNickName(mContext, uid);
        if(name != null) {
            return new String(name);
        }
        return "";
    }
    public long getClassroomService() {
        return nativeGetClassroomService(mContext);
    }

    public void addListener(ClassRoomListener listener) {
        mListeners.add(listener);
    }

    public void removeListener(ClassRoomListener listener) {
        mListeners.remove(listener);
    }
}
