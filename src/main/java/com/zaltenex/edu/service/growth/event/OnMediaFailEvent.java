/*
 * An immutable media-failure record posted as a bus event. The code form leaves message null and
 * the message form leaves code 0, so readers choose the field by type.
 */
package com.zaltenex.edu.service.growth.event;

/**
 * A media failure: 1 join refused, 2 connection lost, 4 business auth failed (code), 6 platform
 * switched back (re-enter), 7 platform not supported (message).
 */
public class OnMediaFailEvent {
    public final int type;
    public final int code;
    public final String message;

    public OnMediaFailEvent(int type, int code) {
        this.type = type;
        this.code = code;
        this.message = null;
    }

    public OnMediaFailEvent(int type, String message) {
        this.type = type;
        this.code = 0;
        this.message = message;
    }
}
