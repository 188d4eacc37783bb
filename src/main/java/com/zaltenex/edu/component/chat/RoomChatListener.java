/*
 * Callbacks for room chat: a batch of new messages, a message's status change and a recall.
 */
package com.zaltenex.edu.component.chat;

import com.zaltenex.im.message.Message;

import java.util.List;

public interface RoomChatListener {
    void onNewMessages(List<Message> messages);

    void onMessageStatusChange(Message message);

    void onMessageRecallChange(Message message);
}
