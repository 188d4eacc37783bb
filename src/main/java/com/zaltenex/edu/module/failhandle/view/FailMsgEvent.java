/*
 * Immutable pair of a message text and a retry flag, exposed as public final fields without
 * getters.
 */
package com.zaltenex.edu.module.failhandle.view;

public class FailMsgEvent {
    public final boolean retry;
    public final String message;

    public FailMsgEvent(boolean retry, String message) {
        this.retry = retry;
        this.message = message;
    }
}
