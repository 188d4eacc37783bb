/*
 * The camera states: none, open, closed or disabled.
 */
package com.zaltenex.edu.component.camera.model;

public enum CameraState {
    None, Open, Close, Disable
}
