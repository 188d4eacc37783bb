/*
 * Three lifecycle steps only; there is no create or destroy value.
 */
package com.zaltenex.ghost.model;

/**
 * The lifecycle steps of a screen that its modules hear about.
 */
public enum ActivityEvent {
    PAUSE, RESUME, STOP
}
