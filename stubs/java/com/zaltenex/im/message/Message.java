/*
 * Stand-in for the maker's IM message (com.zaltenex.im.message, not served): channel, sender (uid and role), text
 * and delivery status (a sender uid of 0 marks a local tip).
 */
package com.zaltenex.im.message;

import com.zaltenex.im.user.RoleType;

public class Message {
    public static final int STATUS_SENDING = 0;
    public static final int STATUS_SENT = 1;

    private final MessageType messageType;
    private final long senderUid;
    private final RoleType senderRole;
    private final String text;
    private int status;

    public Message(MessageType messageType, long senderUid, String text, int status) {
        this(messageType, senderUid, RoleType.STUDENT, text, status);
    }

    public Message(MessageType messageType, long senderUid, RoleType senderRole, String text, int status) {
        this.messageType = messageType;
        this.senderRole = senderRole;
        this.senderUid = senderUid;
        this.text = text;
        this.status = status;
    }

    public MessageType getMessageType() {
        return messageType;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public RoleType getSenderRole() {
        return senderRole;
    }

    public String getText() {
        return text;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
