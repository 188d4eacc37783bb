/*
 * Static helper that builds a new Message on every call for locally generated chat lines, so each
 * tip is a distinct object.
 */
package com.zaltenex.edu.component.message.utils;

import com.zaltenex.im.message.Message;
import com.zaltenex.im.message.MessageType;

public class MessageUtils {
    /**
     * A local room tip: shown like a room message, from no sender (uid 0), already sent.
     */
    public static Message createTipMessage(String text) {
        return new Message(MessageType.ROOM, 0, text, Message.STATUS_SENT);
    }
}
