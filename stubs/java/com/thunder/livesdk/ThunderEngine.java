/*
 * Stand-in for the Thunder live SDK engine (com.thunder.livesdk, not served): one process-wide
 * engine that keeps the settings the app hands it and reports joins to its event handler. No media
 * is captured, sent or received.
 */
package com.thunder.livesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class ThunderEngine {
    private static ThunderEngine engine;
    private static String logFilePath;

    private final String appId;
    private final ThunderEventHandler handler;
    private int area;
    private String room;
    private String uid;
    private byte[] token;
    private int mediaMode;
    private int roomMode;
    private boolean localAudioStopped = true;
    private boolean localVideoStopped = true;
    private boolean previewing;
    private boolean frontCamera = true;
    private int captureOrientation;
    private final Map<String, Boolean> remoteAudioStopped = new HashMap<>();
    private final Map<String, Boolean> remoteVideoStopped = new HashMap<>();
    private final Map<String, Integer> remoteScaleModes = new HashMap<>();

    private ThunderEngine(String appId, ThunderEventHandler handler) {
        this.appId = appId;
        this.handler = handler;
    }

    public static synchronized ThunderEngine createEngine(Context context, String appId, long sceneId, ThunderEventHandler handler) {
        if (engine == null) {
            engine = new ThunderEngine(appId, handler);
        }
        return engine;
    }

    public static synchronized void destroyEngine() {
        engine = null;
    }

    public static int setLogFilePath(String path) {
        logFilePath = path;
        return 0;
    }

    public int setArea(int area) {
        this.area = area;
        return 0;
    }

    /**
     * Accepts a join with a token, room and uid and reports it to the handler, as the engine does
     * once the media server has let the user in. A missing argument is refused (-1).
     */
    public int joinRoom(byte[] token, String roomName, String uid) {
        if (token == null || token.length == 0 || roomName == null || roomName.isEmpty() || uid == null) {
            return -1;
        }
        this.token = token;
        this.room = roomName;
        this.uid = uid;
        handler.onJoinRoomSuccess(roomName, uid, 0);
        return 0;
    }

    public int updateToken(byte[] token) {
        this.token = token;
        return 0;
    }

    public int setMediaMode(int mode) {
        mediaMode = mode;
        return 0;
    }

    public int setRoomMode(int mode) {
        roomMode = mode;
        return 0;
    }

    public int stopRemoteAudioStream(String uid, boolean stop) {
        remoteAudioStopped.put(uid, stop);
        return 0;
    }

    public int stopRemoteVideoStream(String uid, boolean stop) {
        remoteVideoStopped.put(uid, stop);
        return 0;
    }

    public int startVideoPreview() {
        previewing = true;
        return 0;
    }

    public int stopVideoPreview() {
        previewing = false;
        return 0;
    }

    public int stopLocalVideoStream(boolean stop) {
        localVideoStopped = stop;
        return 0;
    }

    public int stopLocalAudioStream(boolean stop) {
        localAudioStopped = stop;
        return 0;
    }

    public int switchFrontCamera(boolean front) {
        frontCamera = front;
        return 0;
    }

    public int setVideoEncoderConfig(ThunderVideoEncoderConfiguration config) {
        return 0;
    }

    public int setLocalVideoCanvas(ThunderVideoCanvas canvas) {
        return 0;
    }

    public int setLocalCanvasScaleMode(int mode) {
        return 0;
    }

    public int setRemoteVideoCanvas(ThunderVideoCanvas canvas) {
        return 0;
    }

    public int setRemoteCanvasScaleMode(String uid, int mode) {
        remoteScaleModes.put(uid, mode);
        return 0;
    }

    public int setVideoCaptureOrientation(int orientation) {
        captureOrientation = orientation;
        return 0;
    }

    /** The engine made by createEngine, or null after destroyEngine (for a run to inspect). */
    public static ThunderEngine current() {
        return engine;
    }

    public String getRoom() {
        return room;
    }

    public boolean isLocalAudioStopped() {
        return localAudioStopped;
    }

    public boolean isRemoteVideoStopped(String uid) {
        return Boolean.TRUE.equals(remoteVideoStopped.get(uid));
    }
}
