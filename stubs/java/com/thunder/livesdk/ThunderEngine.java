/*
 * Stand-in for the Thunder live SDK engine (com.thunder.livesdk, not served): one process-wide
 * engine that reports joins to its event handler and keeps the audio and remote-video switches,
 * the preview, the local video switch, the local and remote canvases and the capture orientation
 * it is given. No media is captured, sent, received or drawn; the other settings are accepted (0).
 */
package com.thunder.livesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ThunderEngine {
    private static ThunderEngine engine;

    private final ThunderEventHandler handler;
    private String room;
    private boolean localAudioStopped = true;
    private final Set<String> remoteVideoStopped = new HashSet<>();
    private boolean previewing;
    private boolean localVideoStopped = true;
    private ThunderVideoCanvas localCanvas;
    private final Map<String, ThunderVideoCanvas> remoteCanvases = new HashMap<>();
    private int captureOrientation;

    private ThunderEngine(ThunderEventHandler handler) {
        this.handler = handler;
    }

    public static synchronized ThunderEngine createEngine(Context context, String appId, long sceneId, ThunderEventHandler handler) {
        if (engine == null) {
            engine = new ThunderEngine(handler);
        }
        return engine;
    }

    public static synchronized void destroyEngine() {
        engine = null;
    }

    /** The engine made by createEngine, or null after destroyEngine (for a run to inspect). */
    public static ThunderEngine current() {
        return engine;
    }

    public static int setLogFilePath(String path) {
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
        room = roomName;
        // Here the callback runs synchronously on the caller's thread with elapsed 0, before
        // joinRoom returns, whereas the real engine reports the join later, once the media server
        // answers.
        handler.onJoinRoomSuccess(roomName, uid, 0);
        return 0;
    }

    public String getRoom() {
        return room;
    }

    public int stopLocalAudioStream(boolean stop) {
        localAudioStopped = stop;
        return 0;
    }

    public boolean isLocalAudioStopped() {
        return localAudioStopped;
    }

    public int stopRemoteVideoStream(String uid, boolean stop) {
        if (stop) {
            remoteVideoStopped.add(uid);
        } else {
            remoteVideoStopped.remove(uid);
        }
        return 0;
    }

    public boolean isRemoteVideoStopped(String uid) {
        return remoteVideoStopped.contains(uid);
    }

    public int setArea(int area) { return 0; }
    public int updateToken(byte[] token) { return 0; }
    public int setMediaMode(int mode) { return 0; }
    public int setRoomMode(int mode) { return 0; }
    public int stopRemoteAudioStream(String uid, boolean stop) { return 0; }
    public int switchFrontCamera(boolean front) { return 0; }
    public int setVideoEncoderConfig(ThunderVideoEncoderConfiguration config) { return 0; }
    public int setLocalCanvasScaleMode(int mode) { return 0; }
    public int setRemoteCanvasScaleMode(String uid, int mode) { return 0; }

    public int startVideoPreview() {
        previewing = true;
        return 0;
    }

    public int stopVideoPreview() {
        previewing = false;
        return 0;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    public int stopLocalVideoStream(boolean stop) {
        localVideoStopped = stop;
        return 0;
    }

    public boolean isLocalVideoStopped() {
        return localVideoStopped;
    }

    public int setLocalVideoCanvas(ThunderVideoCanvas canvas) {
        localCanvas = canvas;
        return 0;
    }

    public ThunderVideoCanvas getLocalCanvas() {
        return localCanvas;
    }

    public int setRemoteVideoCanvas(ThunderVideoCanvas canvas) {
        remoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public ThunderVideoCanvas getRemoteCanvas(String uid) {
        return remoteCanvases.get(uid);
    }

    public int setVideoCaptureOrientation(int orientation) {
        captureOrientation = orientation;
        return 0;
    }

    public int getCaptureOrientation() {
        return captureOrientation;
    }
}
