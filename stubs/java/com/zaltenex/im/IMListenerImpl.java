/*
 * Stand-in for the maker's IM client listener adapter (com.zaltenex.im, not served).
 */
package com.zaltenex.im;

import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;

import java.util.List;

public class IMListenerImpl implements IMListener {
    @Override public void onStateChange(ServiceState state) {}
    @Override public void onBeKickOut(long appId, String msg) {}
    @Override public void onNewMessages(MessageType type, long groupId, List<Message> messages) {}
    @Override public void onMessageStatusChange(Message message) {}
    @Override public void onMessageRecallChange(Message message) {}
    @Override public void onRoomAllChatEnableUpdate(boolean enabled) {}
    @Override public void onRoomMyChatEnableUpdate(boolean enabled, long enableTime) {}
    @Override public void onRoomTimeLimitUpdate(long limit) {}
    @Override public void onRoomLengthLimitUpdate(long limit) {}
}
