/*
 * Wraps one ThunderEngine in a lazily created singleton that is also the engine's event handler.
 * init creates the engine once. joinRoom, the preview methods and the view setters use the engine
 * without a null check, so they need init first; the other control methods skip silently when
 * there is no engine. Engine callbacks are logged, recorded as MetricsEvent data, posted on
 * EventBus as OnMediaFailEvent or OnUserBannedEvent, or forwarded to one MediaListener after the
 * string uid is parsed as a long. release destroys the engine and clears the singleton, so the
 * next getInstance builds a fresh object with no listener set.
 */
package com.zaltenex.edu.service.media;

import android.content.Context;
import android.util.Log;

import com.zaltenex.edu.CLog;
import com.zaltenex.edu.service.growth.event.OnMediaFailEvent;
import com.zaltenex.edu.service.growth.event.OnUserBannedEvent;
import com.zaltenex.metrics.MetricsEvent;
import com.thunder.livesdk.ThunderEngine;
import com.thunder.livesdk.ThunderEventHandler;
import com.thunder.livesdk.ThunderNotification;
import com.thunder.livesdk.ThunderVideoCanvas;
import com.thunder.livesdk.ThunderVideoEncoderConfiguration;
import com.thunder.livesdk.video.ThunderPlayerView;
import com.thunder.livesdk.video.ThunderPreviewView;

import de.greenrobot.event.EventBus;

public class MediaSDK extends ThunderEventHandler {
    private static final String TAG="LC:MediaSDK";
    /**
     * Created in getInstance and reset to null by release.
     */
    private static MediaSDK instance;

    private MediaListener listener;
    /**
     * Set by setLocalView and read by release to decide whether the preview must be stopped before
     * the engine is destroyed.
     */
    private boolean previewing;
    /**
     * Set after a successful joinRoom. setCaptureOrientation does nothing while this is false.
     */
    private boolean joined;
    private ThunderEngine engine = null;
    /**
     * Last received room bitrate. Starting at 0 means the first non-zero report is recorded.
     */
    private int rxBitrate;

    public static MediaSDK getInstance() {
        if (instance == null) {
            instance = new MediaSDK();
        }
        return instance;
    }

    /**
     * Later calls are ignored while an engine exists, even with a different appid or area.
     */
    public void init(Context context, String log, String appid, int area) {
        if (engine == null) {
            CLog.logInfo(TAG,"appid:" + appid);
            engine = ThunderEngine.createEngine(context, appid, 0L, this);
            ThunderEngine.setLogFilePath(log);
            engine.setArea(area);
        }
    }

    /**
     * 停止接收
     * @param uid 用户uid
     */
    public void stopRemoteAudio(String uid, boolean stop) {
        if (engine != null) {
            engine.stopRemoteAudioStream(uid, stop);
        }
    }

    public void stopRemoteVideo(String uid, boolean stop) {
        if (engine != null) {
            engine.stopRemoteVideoStream(uid, stop);
        }
    }

    @Override
    public void onAudioQuality(String uid, int quality, short delay, short lost) {
    }

    @Override
    public void onAudioCapturePcmData(byte[] bytes, int dataSize, int sampleRate, int channel) {
    }

    @Override
    public void onAudioPlayData(byte[] bytes, long cpt, long pts, String uid, long duration) {
        CLog.logInfo(TAG,"onAudioPlayData: " + uid);
    }

    /**
     * 鉴权结果
     */
    @Override
    public void onBizAuthResult(boolean publish, int result) {
        // Only a positive result posts a failure event, carrying the result as its second value;
        // zero or negative results are ignored.
        if (result > 0) {
            EventBus.getDefault().post(new OnMediaFailEvent(4, result));
        }
    }

    @Override
    public void onCaptureVolumeIndication(int totalVolume, int cpt, int micVolume) {
    }

    @Override
    public void onConnectionInterrupted() {
    }

    @Override
    public void onConnectionLost() {
        CLog.logInfo(TAG,"onConnectionLost");
        // Reports the drop to subscribers before recording the metric.
        EventBus.getDefault().post(new OnMediaFailEvent(2, 0));
        // 埋点
        MetricsEvent me = MetricsEvent.create();
        me.setModule("media");
        me.setType("videostreamstate");
        me.putData("state", "lost");
        me.send();
    }

    @Override
    public void onConnectionStatus(int status) {
        // Every status change is logged and recorded, with no de-duplication.
        CLog.logInfo(TAG,"onConnectionStatus: " + status);
        // 埋点
        MetricsEvent me = MetricsEvent.create();
        me.setModule("media");
        me.setType("videolinkstate");
        me.putData("status", status);
        me.send();
    }

    @Override
    public void onError(int error) {
        CLog.logError("sdk call", "onError: " + error);
    }

    @Override
    public void onFirstLocalAudioFrameSent(int elapsed) {
    }

    @Override
    public void onFirstLocalVideoFrameSent(int elapsed) {
        CLog.logInfo(TAG,"onFirstLocalVideoFrameSent " + elapsed);
        if (listener != null) {
            listener.onFirstLocalVideoFrameSent(elapsed);
        }
    }

    @Override
    public void onJoinRoomSuccess(String room, String uid, int elapsed) {
        CLog.logInfo(TAG,"onJoinRoomSuccess: " + room + "::::uid =" + uid +"::::elapsed =" + elapsed);
        if (listener != null) {
            listener.onJoinRoomSuccess(room, uid, elapsed);
        }
    }

    @Override
    public void onLeaveRoom(RoomStats roomStats) {
        CLog.logInfo(TAG,"onLeaveRoom: " + roomStats.temp);
    }

    /**
     * 网络质量
     */
    @Override
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {
        // A uid that does not parse as a long lands in the catch, so the listener is skipped.
        // Exceptions thrown by the listener are also caught here.
        try{
            if (listener != null) {
                listener.onNetworkQuality(Long.parseLong(uid), txQuality, rxQuality);
            }
        }catch (Exception e){
            Log.v(TAG,"onNetworkQuality ERROR ");
        }
    }

    @Override
    public void onRemoteAudioStopped(String uid, boolean stop) {
        CLog.logInfo(TAG,"onRemoteAudioStopped: " + uid + ":::" + stop);
    }

    @Override
    public void onRemoteVideoPlay(String uid, int width, int height, int elapsed) {
        CLog.logInfo(TAG,"onRemoteVideoPlay: " + uid + "," + width + "," + height);
        if (listener != null) {
            try {
                // Same pattern: an unparsable uid or a listener exception is only logged.
                listener.onRemoteVideoPlay(Long.parseLong(uid));
            } catch (Exception e) {
                CLog.logInfo(TAG, "onRemoteVideoPlay error: " + uid);
            }
        }
    }

    /**
     * 远端视频接收信息
     */
    @Override
    public void onRemoteVideoStatsOfUid(String uid, RemoteVideoStats remoteVideoStats) {
        // 埋点
        MetricsEvent me = MetricsEvent.create();
        me.setModule("media");
        me.setType("videostreamstate");
        me.putData("delay", remoteVideoStats.delay);
        me.putData("receivedBitrate", remoteVideoStats.receivedBitrate);
        me.putData("decoderOutputFrameRate", remoteVideoStats.decoderOutputFrameRate);
        me.putData("rendererOutputFrameRate", remoteVideoStats.rendererOutputFrameRate);
        me.putData("packetLossRate", remoteVideoStats.packetLossRate);
        me.putData("rxStreamType", remoteVideoStats.rxStreamType);
        me.putData("totalFrozenTime", remoteVideoStats.totalFrozenTime);
        me.putData("frozenRate", remoteVideoStats.frozenRate);
        me.send();
    }

    @Override
    public void onRemoteVideoStopped(String uid, boolean stop) {
        CLog.logInfo(TAG,"onRemoteVideoStopped: " + uid + ":::" + stop);
        if (listener != null) {
            try {
                // The stop flag picks the callback: true goes to onVideoStreamStop, false to
                // onVideoStreamStart.
                if (stop) {
                    listener.onVideoStreamStop(Long.parseLong(uid));
                } else {
                    listener.onVideoStreamStart(Long.parseLong(uid));
                }
            } catch (Exception e) {
                CLog.logInfo(TAG, "onRemoteVideoStopped error: " + uid + ":::" + stop);
            }
        }
    }

    /**
     * 接收到房间码率
     */
    @Override
    public void onRoomStats(ThunderNotification.RoomStats roomStats) {
        // Only a change in received bitrate triggers a report. Example: 0→800 sends, 800 again
        // sends nothing, and a tx-only change with the same rx is not recorded.
        if (roomStats.rxBitrate != rxBitrate) {
            rxBitrate = roomStats.rxBitrate;
            // 埋点
            MetricsEvent me = MetricsEvent.create();
            me.setModule("media");
            me.setType("videocoderatechange");
            me.putData("txBitrate", roomStats.txBitrate);
            me.putData("rxBitrate", roomStats.rxBitrate);
            me.putData("txAudioBitrate", roomStats.txAudioBitrate);
            me.putData("rxAudioBitrate", roomStats.rxAudioBitrate);
            me.putData("txVideoBitrate", roomStats.txVideoBitrate);
            me.putData("rxVideoBitrate", roomStats.rxVideoBitrate);
            me.send();
        }
    }

    @Override
    public void onSdkAuthResult(int result) {
        CLog.logInfo(TAG,"onSdkAuthResult: result = " + result);
    }

    /**
     * Both an explicit token request and onTokenWillExpire end in the same refresh callback.
     */
    @Override
    public void onTokenRequested() {
        CLog.logInfo(TAG,"onTokenRequested: ");
        if (listener != null) {
            listener.onLiveTokenRefresh();
        }
    }

    /**
     * token即将过期
     */
    @Override
    public void onTokenWillExpire(byte[] bytes) {
        CLog.logInfo(TAG,"onTokenWillExpire token " );
        if (listener != null) {
            listener.onLiveTokenRefresh();
        }
    }

    @Override
    public void onUserBanned(boolean bannedStatus) {
        CLog.logInfo(TAG, "onUserBanned: status = " + bannedStatus);
        // post topic
        EventBus.getDefault().post(new OnUserBannedEvent(bannedStatus));
    }

    @Override
    public void onUserJoined(String uid, int elapsed) {
        CLog.logInfo(TAG,"onUserJoined: uid = " + uid +"::::elapsed =" + elapsed);
    }

    @Override
    public void onUserOffline(String uid, int reason) {
        CLog.logInfo(TAG,"onUserOffline: uid = " + uid +"::::reason =" + reason);
    }

    @Override
    public void onAudioPlaySpectrumData(byte[] bytes) {

    }

    @Override
    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {
        CLog.logInfo(TAG,"onVideoSizeChanged :" + width + "," + height);
        if (listener != null) {
            try {
                listener.onVideoSizeChanged(Long.parseLong(uid), width, height);
            } catch (Exception e) {
                CLog.logInfo(TAG, "onVideoSizeChanged error: " + uid);
            }
        }
    }

    @Override
    public void onAudioRenderPcmData(byte[] bytes, int dataSize, long duration, int sampleRate, int channel) {

    }

    /**
     * 用户所接收别人的应用层消息数据
     */
    @Override
    public void onRecvUserAppMsgData(byte[] bytes, String uid) {

    }

    @Override
    public void onSendAppMsgDataFailedStatus(int status) {

    }


    @Override
    public void onNetworkTypeChanged(int type) {

    }

    @Override
    public void onAudioRouteChanged(int routing) {

    }

    @Override
    public void onPlayVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {

    }

    @Override
    public void onPublishStreamToCDNStatus(String url, int errorCode) {

    }

    /**
     * 开始自身采集
     */
    public void startPreview() {
        // Starts the camera preview and then unmutes the local video stream. stopPreview reverses
        // these two steps in the opposite order.
        engine.startVideoPreview();
        engine.stopLocalVideoStream(false);
    }

    /**
     * 结束自身采集
     */
    public void stopPreview() {
        engine.stopLocalVideoStream(true);
        engine.stopVideoPreview();
    }

    public void stopLocalAudio(boolean stop) {
        if (engine != null) {
            engine.stopLocalAudioStream(stop);
        }
    }

    public void switchCamera(boolean switched) {
        if (engine != null) {
            engine.switchFrontCamera(switched);
        }
    }

    public void setListener(MediaListener listener) {
        this.listener = listener;
    }

    /**
     * Needs init first and a non-null token. A return of 0 marks the join and sets the media and
     * room modes; any other value posts a failure event and leaves joined false.
     */
    public void joinRoom(String token, String channelName, String uid) {
        CLog.logInfo(TAG,"uid:" + uid);
        // String.getBytes uses the platform default charset.
        int ret = engine.joinRoom(token.getBytes(), channelName, uid);
        if (ret == 0) {
            joined = true;
            engine.setMediaMode(0);
            engine.setRoomMode(1);
        } else {
            EventBus.getDefault().post(new OnMediaFailEvent(1, 0));
        }
    }

    public void updateToken(String token) {
        if (engine != null){
            CLog.logInfo(TAG, "updateToken");
            engine.updateToken(token.getBytes());
        }
    }

    /**
     * The encoder config is set before the canvas is attached. previewing becomes true here even
     * if startPreview is never called, so release will still call stopPreview.
     */
    public void setLocalView(ThunderPreviewView view, String uid) {
        ThunderVideoEncoderConfiguration encoderConfiguration = new ThunderVideoEncoderConfiguration();
        encoderConfiguration.publishMode = -1;
        encoderConfiguration.playType = 1;
        engine.setVideoEncoderConfig(encoderConfiguration);
        ThunderVideoCanvas videoCanvas = new ThunderVideoCanvas(view, 1, uid);
        engine.setLocalVideoCanvas(videoCanvas);
        engine.setLocalCanvasScaleMode(1);
        previewing = true;
    }

    /**
     * Ignored until joinRoom has succeeded. Portrait passes 1 and landscape passes 0.
     */
    public void setCaptureOrientation(boolean portrait) {
        if (engine != null && joined) {
            engine.setVideoCaptureOrientation(portrait ? 1 : 0);
        }
    }

    /**
     * Uses scale mode 1, the same as setRemoteScaleMode(uid, false).
     */
    public void setRemoteView(ThunderPlayerView view, String uid) {
        ThunderVideoCanvas canvas = new ThunderVideoCanvas(view, 1, uid);
        engine.setRemoteVideoCanvas(canvas);
        engine.setRemoteCanvasScaleMode(uid, 1);
    }

    public void setRemoteScaleMode(String uid, boolean isLarge) {
        if (engine != null) {
            // isLarge selects scale mode 2; otherwise 1.
            if (isLarge) {
                engine.setRemoteCanvasScaleMode(uid, 2);
            } else {
                engine.setRemoteCanvasScaleMode(uid, 1);
            }
        }
    }

    public void release() {
        if (engine == null) {
            return;
        }

        // Preview is stopped while the engine still exists, because stopPreview dereferences it.
        if (previewing) {
            stopPreview();
        }
        ThunderEngine.destroyEngine();
        joined = false;
        previewing = false;
        listener = null;
        engine = null;
        // Clearing the singleton means a later getInstance returns a new object, so setListener
        // must be called again on it.
        instance = null;
    }
}
