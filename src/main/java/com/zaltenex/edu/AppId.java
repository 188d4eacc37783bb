/*
 * Integer constants. DEFAULT is an alias of WHITEBOARD, so both equal 1, while TEACHER (2) and
 * TEACHER_ALTERNATE (3) stay distinct values.
 */
package com.zaltenex.edu;

/**
 * Ids of the teaching apps the suite reports: NONE for no app, WHITEBOARD (the default, shown as
 * the "Other" main display) and the two teacher-camera apps.
 */
public class AppId {
    public static final int NONE = 0;
    public static final int WHITEBOARD = 1;
    public static final int DEFAULT = WHITEBOARD;
    public static final int TEACHER = 2;
    public static final int TEACHER_ALTERNATE = 3;
}
