/*
 * Implements every MediaListener callback with an empty body, so a subclass overrides only the
 * events it cares about and ignores the rest.
 */
package com.zaltenex.edu.service.media;

public class MediaListenerImpl implements MediaListener {

    @Override
    public void onFirstLocalVideoFrameSent(int elapsed) {
    }

    @Override
    public void onJoinRoomSuccess(String channel, String uid, int elapsed) {
    }

    @Override
    public void onLiveTokenRefresh() {
    }

    @Override
    public void onNetworkQuality(long uid, int tx, int rx) {
    }

    @Override
    public void onRemoteVideoPlay(long uid) {
    }

    @Override
    public void onVideoSizeChanged(long uid, int width, int height) {
    }

    @Override
    public void onVideoStreamStart(long uid) {
    }

    @Override
    public void onVideoStreamStop(long uid) {
    }
}
