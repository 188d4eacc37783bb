package com.zaltenex.edu.module.activity.message;

/**
 * Asks the user whether to leave the class.
 */
public class ConfirmQuitClassEvent {
}
