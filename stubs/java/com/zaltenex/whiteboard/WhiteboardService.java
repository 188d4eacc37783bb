/*
 * Stand-in for the maker's whiteboard service (com.zaltenex.whiteboard, not served; its engine is
 * libhqwxwhiteboard). No whiteboard server is reached: a login over a classroom answers through the
 * listeners (state 0 -> 4 and the login success), and the teacher opening or closing the board is
 * played by open/close, which a run or a test calls.
 */
package com.zaltenex.whiteboard;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

public class WhiteboardService {
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 4;

    private final CopyOnWriteArraySet<WhiteboardListener> listeners = new CopyOnWriteArraySet<>();
    private String downloadPath;
    private long classroom;
    private long myUid;
    private int state = STATE_IDLE;
    private long teacherUid;
    private boolean open;

    public void init(String downloadPath, String cachePath, long classroomService, long myUid) {
        this.downloadPath = downloadPath;
        this.classroom = classroomService;
        this.myUid = myUid;
    }

    public void setBackgroundColor(int argb) {
    }

    public void setDrawingType(int type) {
    }

    public void addListener(WhiteboardListener listener) {
        listeners.add(listener);
    }

    public void removeListener(WhiteboardListener listener) {
        listeners.remove(listener);
    }

    /** Fails with code 1 when no classroom was given to init. */
    public void login() {
        if (classroom == 0) {
            for (WhiteboardListener l : listeners) {
                l.onLoginFail(1);
            }
            return;
        }
        setState(STATE_READY);
        String traceId = classroom + "-" + myUid + "-" + System.currentTimeMillis();
        for (WhiteboardListener l : listeners) {
            l.onLoginSuccess(traceId);
        }
    }

    public void logout() {
        open = false;
        setState(STATE_IDLE);
    }

    public void uninit() {
        listeners.clear();
        classroom = 0;
    }

    public long getTeacherUid() {
        return teacherUid;
    }

    public String getAudioPlayPath() {
        return downloadPath + File.separator + "audio_play.png";
    }

    public String getAudioPausePath() {
        return downloadPath + File.separator + "audio_pause.png";
    }

    public String getVideoPath() {
        return downloadPath + File.separator + "video.png";
    }

    private void setState(int newState) {
        int old = state;
        state = newState;
        if (old != newState) {
            for (WhiteboardListener l : listeners) {
                l.onStateChange(old, newState);
            }
        }
    }

    // ---- teacher side ----

    public void open(long teacherUid) {
        this.teacherUid = teacherUid;
        open = true;
        for (WhiteboardListener l : listeners) {
            l.onWhiteboardOpen();
        }
    }

    public void goFrame(String session, int index) {
        for (WhiteboardListener l : listeners) {
            l.onGoFrame(session, index);
        }
    }

    public void close() {
        open = false;
        for (WhiteboardListener l : listeners) {
            l.onWhiteboardClose();
        }
    }
}
