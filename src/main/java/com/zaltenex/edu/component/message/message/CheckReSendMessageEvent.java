package com.zaltenex.edu.component.message.message;

/**
 * A chat message was not sent: asks whether to send its text again.
 */
public class CheckReSendMessageEvent {
    private final String text;

    public CheckReSendMessageEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
