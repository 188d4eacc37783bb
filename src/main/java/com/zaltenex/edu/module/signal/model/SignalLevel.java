/*
 * Signal grades whose ordinals index the lc_signal_levels label array used by the views.
 */
package com.zaltenex.edu.module.signal.model;

/**
 * Best to worst.
 */
public enum SignalLevel {
    VeryGood, Good, Normal, Bad, VeryBad
}
