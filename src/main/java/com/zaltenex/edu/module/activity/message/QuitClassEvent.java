package com.zaltenex.edu.module.activity.message;

/**
 * Leaves the class.
 */
public class QuitClassEvent {
}
