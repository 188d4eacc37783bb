/*
 * Stand-in for the Thunder live SDK's event handler base class (com.thunder.livesdk, not served):
 * every callback the engine makes, with an empty default body and the stats types it carries.
 */
package com.thunder.livesdk;

public abstract class ThunderEventHandler {

    public static class RoomStats {
        public int temp;
    }

    public static class RemoteVideoStats {
        public int delay;
        public int receivedBitrate;
        public int decoderOutputFrameRate;
        public int rendererOutputFrameRate;
        public int packetLossRate;
        public int rxStreamType;
        public int totalFrozenTime;
        public int frozenRate;
    }

    public static class AudioVolumeInfo {
        public String uid;
    }

    public void onAudioQuality(String uid, int quality, short delay, short lost) {}
    public void onAudioCapturePcmData(byte[] data, int dataSize, int sampleRate, int channel) {}
    public void onAudioPlayData(byte[] data, long cpt, long pts, String uid, long duration) {}
    public void onBizAuthResult(boolean publish, int result) {}
    public void onCaptureVolumeIndication(int totalVolume, int cpt, int micVolume) {}
    public void onConnectionInterrupted() {}
    public void onConnectionLost() {}
    public void onConnectionStatus(int status) {}
    public void onError(int error) {}
    public void onFirstLocalAudioFrameSent(int elapsed) {}
    public void onFirstLocalVideoFrameSent(int elapsed) {}
    /**
     * Of all these callbacks the engine here only ever calls onJoinRoomSuccess, from joinRoom; the
     * rest run only if invoked directly, while the real SDK raises them from network and media
     * events.
     */
    public void onJoinRoomSuccess(String room, String uid, int elapsed) {}
    public void onLeaveRoom(RoomStats stats) {}
    public void onNetworkQuality(String uid, int txQuality, int rxQuality) {}
    public void onRemoteAudioStopped(String uid, boolean stop) {}
    public void onRemoteVideoPlay(String uid, int width, int height, int elapsed) {}
    public void onRemoteVideoStatsOfUid(String uid, RemoteVideoStats stats) {}
    public void onRemoteVideoStopped(String uid, boolean stop) {}
    public void onRoomStats(ThunderNotification.RoomStats stats) {}
    public void onSdkAuthResult(int result) {}
    public void onTokenRequested() {}
    public void onTokenWillExpire(byte[] token) {}
    public void onUserBanned(boolean status) {}
    public void onUserJoined(String uid, int elapsed) {}
    public void onUserOffline(String uid, int reason) {}
    public void onAudioPlaySpectrumData(byte[] data) {}
    public void onVideoSizeChanged(String uid, int width, int height, int rotation) {}
    public void onAudioRenderPcmData(byte[] data, int dataSize, long duration, int sampleRate, int channel) {}
    public void onRecvUserAppMsgData(byte[] data, String uid) {}
    public void onSendAppMsgDataFailedStatus(int status) {}
    public void onNetworkTypeChanged(int type) {}
    public void onAudioRouteChanged(int routing) {}
    public void onPlayVolumeIndication(AudioVolumeInfo[] speakers, int totalVolume) {}
    public void onPublishStreamToCDNStatus(String url, int errorCode) {}
}
