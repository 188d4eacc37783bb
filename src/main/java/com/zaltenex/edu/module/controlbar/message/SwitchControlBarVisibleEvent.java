package com.zaltenex.edu.module.controlbar.message;

/**
 * Shows the portrait control bar if hidden, else hides it.
 */
public class SwitchControlBarVisibleEvent {
}
