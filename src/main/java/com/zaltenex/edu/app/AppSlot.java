/*
 * Slot an app view is placed in: the main area or a minor window.
 */
package com.zaltenex.edu.app;

/**
 * Where an app view is shown: the main area or the small window beside it.
 */
public enum AppSlot {
    Main, Minor
}
