/*
 * Kinds of app view the class screen places; Course always takes the main slot.
 */
package com.zaltenex.edu.app;

public enum AppType {
    Teacher, Student, Course, Other
}
