/*
 * Field-less signal; each one flips ControlBarPresenter between shown and hidden.
 */
package com.zaltenex.edu.module.controlbar.message;

public class SwitchControlBarVisibleEvent {
}
