/*
 * Bus message carrying the new SignalLevel; the value is set at construction and cannot change.
 */
package com.zaltenex.edu.module.signal.message;

import com.zaltenex.edu.module.signal.model.SignalLevel;

public class OnSignalLevelChangedEvent {
    private final SignalLevel signalLevel;

    public OnSignalLevelChangedEvent(SignalLevel signalLevel) {
        this.signalLevel = signalLevel;
    }

    public SignalLevel getSignalLevel() {
        return signalLevel;
    }
}
