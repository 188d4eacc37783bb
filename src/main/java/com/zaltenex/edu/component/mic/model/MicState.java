/*
 * Mic states; ActionBarView indexes a string array by ordinal, so order matters.
 */
package com.zaltenex.edu.component.mic.model;

public enum MicState {
    Disable, Open, Close
}
