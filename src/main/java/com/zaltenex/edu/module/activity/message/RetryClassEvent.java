/*
 * Message with one public final int type, read directly as a field.
 */
package com.zaltenex.edu.module.activity.message;

public class RetryClassEvent {
    public final int type;

    public RetryClassEvent(int type) {
        this.type = type;
    }
}
