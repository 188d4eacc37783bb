/*
 * Bus request to open (true) or close (false) the mic.
 */
package com.zaltenex.edu.module.miccontrol.message;

public class SetMicOpenEvent {
    private final boolean open;

    public SetMicOpenEvent(boolean open) {
        this.open = open;
    }

    public boolean isOpen() {
        return open;
    }
}
