/*
 * Media-engine callbacks in which user ids arrive as long values: local first frame, room join,
 * token refresh, network quality, remote video play, size and stream start/stop.
 */
package com.zaltenex.edu.service.media;

public interface MediaListener {
    void onFirstLocalVideoFrameSent(int elapsed);

    void onJoinRoomSuccess(String channel, String uid, int elapsed);

    void onLiveTokenRefresh();

    void onNetworkQuality(long uid, int tx, int rx);

    void onRemoteVideoPlay(long uid);

    void onVideoSizeChanged(long uid, int width, int height);

    void onVideoStreamStart(long uid);

    void onVideoStreamStop(long uid);
}
