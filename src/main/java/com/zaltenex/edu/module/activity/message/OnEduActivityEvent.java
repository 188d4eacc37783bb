/*
 * Immutable message wrapping one ActivityEvent, fixed at construction.
 */
package com.zaltenex.edu.module.activity.message;

import com.zaltenex.ghost.model.ActivityEvent;

/**
 * The class screen was paused, resumed or stopped.
 */
public class OnEduActivityEvent {
    private final ActivityEvent event;

    public OnEduActivityEvent(ActivityEvent event) {
        this.event = event;
    }
}
