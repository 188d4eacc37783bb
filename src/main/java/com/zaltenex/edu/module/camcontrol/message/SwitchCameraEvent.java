/*
 * Field-less signal that ControlBarPresenter posts only while the camera is permitted.
 */
package com.zaltenex.edu.module.camcontrol.message;

public class SwitchCameraEvent {
}
