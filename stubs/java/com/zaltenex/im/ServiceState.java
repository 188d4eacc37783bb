/*
 * Stand-in for the maker's IM client connection states (com.zaltenex.im, not served).
 */
package com.zaltenex.im;

public enum ServiceState {
    LOADING, SUCCESS, FAILED, LOGOUT
}
