/*
 * Bus message carrying the mic's new state as a MicState value; the reference is fixed at
 * construction.
 */
package com.zaltenex.edu.module.miccontrol.message;

import com.zaltenex.edu.component.mic.model.MicState;

public class OnMicStateChangedEvent {
    private final MicState micState;

    public OnMicStateChangedEvent(MicState micState) {
        this.micState = micState;
    }

    public MicState getMicState() {
        return micState;
    }
}
