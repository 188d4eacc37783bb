/*
 * Bus request to toggle the mic; it carries no data.
 */
package com.zaltenex.edu.module.miccontrol.message;

public class SwitchMicEvent {
}
