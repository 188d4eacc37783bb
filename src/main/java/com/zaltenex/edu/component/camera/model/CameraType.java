/*
 * Which camera is used: front or back.
 */
package com.zaltenex.edu.component.camera.model;

public enum CameraType {
    Front, Back
}
