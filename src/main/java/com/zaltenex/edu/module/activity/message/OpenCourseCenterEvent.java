package com.zaltenex.edu.module.activity.message;

/**
 * Leaves the class and opens the host app's course center.
 */
public class OpenCourseCenterEvent {
}
