/*
 * Immutable message holding one text string, set at construction and read through getText.
 */
package com.zaltenex.edu.component.message.message;

public class CheckReSendMessageEvent {
    private final String text;

    public CheckReSendMessageEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
