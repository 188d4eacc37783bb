/*
 * Sits between the MediaSDK singleton and application MediaListeners. init makes this object the
 * SDK listener, and each SDK callback is passed on to the registered set. It keeps the uids of
 * remote video streams that have started, ignores start events for uids given to subscribeStreams,
 * and remembers the first uid that started. init must run before joinRoom, which builds the engine
 * from the stored context and log path. release tears down the SDK and sets the collections to
 * null, leaving the object unusable.
 */
package com.zaltenex.edu.service.media;

import android.content.Context;

import com.zaltenex.edu.CLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 流媒体业务模块
 */
public class MediaService implements MediaListener {
    private Context context;
    private String logFilePath;
    private Set<MediaListener> listeners = new CopyOnWriteArraySet<>();
    /**
     * Uids of remote video streams currently started, without duplicates, in order of arrival.
     */
    private List<Long> remoteStreams = new ArrayList<>();
    /**
     * Uids from the last non-empty subscribeStreams call. Their start events are dropped and their
     * audio and video receiving is stopped.
     */
    private List<Long> subscribedStreams = new ArrayList<>();
    // 进班后拉的第一路流对应的uid
    private long firstStreamUid = 0;

    public void init(Context context, String log) {
        this.context = context;
        logFilePath = log;
        MediaSDK.getInstance().setListener(this);
    }

    /**
     * The long is boxed to Long and compared by value, using a linear scan.
     */
    public boolean isSubscribed(long uid) {
        return subscribedStreams.indexOf(uid) != -1;
    }

    public void startLocalAudio() {
        MediaSDK.getInstance().stopLocalAudio(false);
    }

    /**
     * Afterwards listeners and remoteStreams are null, so no method that iterates or searches them
     * may run.
     */
    public void release() {
        MediaSDK.getInstance().release();
        firstStreamUid = 0;
        remoteStreams.clear();
        remoteStreams = null;
        listeners.clear();
        listeners = null;
        context = null;
    }

    @Override
    public void onFirstLocalVideoFrameSent(int elapsed) {
        for (MediaListener listener: listeners) {
            listener.onFirstLocalVideoFrameSent(elapsed);
        }
    }

    @Override
    public void onJoinRoomSuccess(String channel, String uid, int elapsed) {
        for (MediaListener listener: listeners) {
            listener.onJoinRoomSuccess(channel, uid, elapsed);
        }
    }

    @Override
    public void onLiveTokenRefresh() {
        for (MediaListener listener: listeners) {
            listener.onLiveTokenRefresh();
        }
    }

    @Override
    public void onNetworkQuality(long uid, int tx, int rx) {
        for (MediaListener listener: listeners) {
            listener.onNetworkQuality(uid, tx, rx);
        }
    }

    @Override
    public void onRemoteVideoPlay(long uid) {
        for (MediaListener listener: listeners) {
            listener.onRemoteVideoPlay(uid);
        }
    }

    @Override
    public void onVideoSizeChanged(long uid, int width, int height) {
        for (MediaListener listener: listeners) {
            listener.onVideoSizeChanged(uid, width, height);
        }
    }

    @Override
    public void onVideoStreamStart(long uid) {
        // Example: after subscribeStreams({42}), a start event for 42 returns here without
        // updating the list or telling listeners.
        if (isSubscribed(uid)) { // 不处理被屏蔽的流
            return ;
        }
        if (!hasStream(uid)) {
            remoteStreams.add(uid);
        }
        // 0 means no first stream yet; a uid of 0 leaves it at 0, so the next uid becomes first.
        if (firstStreamUid == 0) {
            firstStreamUid = uid;
        }
        for (MediaListener listener: listeners) {
            listener.onVideoStreamStart(uid);
        }
    }

    @Override
    public void onVideoStreamStop(long uid) {
        // An unknown uid leaves the list unchanged, but listeners are still told about the stop.
        int index = remoteStreams.indexOf(uid);
        if (index != -1) {
            remoteStreams.remove(index);
        }
        for (MediaListener listener: listeners) {
            listener.onVideoStreamStop(uid);
        }
    }

    public List<Long> getRemoteStreams() {
        // Returns the live list, so callers see later additions and removals.
        return remoteStreams;
    }

    public boolean removeListener(MediaListener listener) {
        return listeners.remove(listener);
    }

    public boolean hasStream(long uid) {
        return remoteStreams.indexOf(uid) != -1;
    }

    public boolean addListener(MediaListener listener) {
        return listeners.add(listener);
    }

    public void joinRoom(String token, String channel, String uid, String appid, int area) {
        // Creates the engine on the first join only; on later joins the existing engine is kept.
        MediaSDK.getInstance().init(context, logFilePath, appid, area);
        MediaSDK.getInstance().joinRoom(token, channel, uid);
    }

    public void stopLocalAudio() {
        MediaSDK.getInstance().stopLocalAudio(true);
    }

    public void setRemoteScaleMode(long uid, boolean isLarge) {
        // The SDK takes uids as decimal strings.
        MediaSDK.getInstance().setRemoteScaleMode(uid + "", isLarge);
    }

    public void subscribeStreams(long[] streams) {
        // A null or empty array keeps the previous set untouched.
        if (streams == null || streams.length <= 0) {
            return;
        }
        // The new array replaces the old set. Uids dropped from it are not resumed, because no
        // call passes false to the SDK.
        subscribedStreams.clear();
        for (long uid: streams) {
            subscribedStreams.add(uid);
            MediaSDK.getInstance().stopRemoteAudio(String.valueOf(uid), true);
            MediaSDK.getInstance().stopRemoteVideo(String.valueOf(uid), true);
            // A uid that is already streaming goes through onVideoStreamStop, so it leaves
            // remoteStreams and listeners hear about the stop.
            if (remoteStreams.indexOf(uid) != -1) {
                CLog.logInfo("MediaService", "stopRemoteAudioVideoStream : " + uid);
                onVideoStreamStop(uid);
            }
        }
    }

    public void updateToken(String token) {
        MediaSDK.getInstance().updateToken(token);
    }
}
