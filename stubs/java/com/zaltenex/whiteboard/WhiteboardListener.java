/*
 * Stand-in for the maker's whiteboard SDK listener (com.zaltenex.whiteboard, not served).
 */
package com.zaltenex.whiteboard;

public interface WhiteboardListener {
    void onLoginSuccess(String traceId);

    void onLoginFail(int code);

    void onStateChange(int oldState, int newState);

    void onGoFrame(String session, int index);

    void onWhiteboardOpen();

    void onWhiteboardClose();

    void onWhiteboardEnableEditDidChange(int enableEdit, int destUid);
}
