/*
 * Stand-in for the maker's whiteboard SDK listener adapter (com.zaltenex.whiteboard, not served).
 */
package com.zaltenex.whiteboard;

public class WhiteboardListenerImpl implements WhiteboardListener {
    @Override public void onLoginSuccess(String traceId) {}
    @Override public void onLoginFail(int code) {}
    @Override public void onStateChange(int oldState, int newState) {}
    @Override public void onGoFrame(String session, int index) {}
    @Override public void onWhiteboardOpen() {}
    @Override public void onWhiteboardClose() {}
    @Override public void onWhiteboardEnableEditDidChange(int enableEdit, int destUid) {}
}
