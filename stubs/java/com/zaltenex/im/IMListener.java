/*
 * Stand-in for the maker's IM client listener (com.zaltenex.im, not served).
 */
package com.zaltenex.im;

import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;

import java.util.List;

public interface IMListener {
    void onStateChange(ServiceState state);

    void onBeKickOut(long appId, String msg);

    void onNewMessages(MessageType type, long groupId, List<Message> messages);

    void onMessageStatusChange(Message message);

    void onMessageRecallChange(Message message);

    void onRoomAllChatEnableUpdate(boolean enabled);

    void onRoomMyChatEnableUpdate(boolean enabled, long enableTime);

    void onRoomTimeLimitUpdate(long limit);

    void onRoomLengthLimitUpdate(long limit);
}
