/*
 * A base for course listeners in which each callback does nothing until a subclass overrides it.
 * Any callback added to CourseListener needs an empty body here too.
 */
package com.zaltenex.edu.service.course;

/**
 * A CourseListener that ignores every update; subclasses override the ones they need.
 */
public class CourseListenerImpl implements CourseListener {
    @Override
    public void onOnlineCountUpdate(int count) {
    }

    @Override
    public void onMyNameUpdate(String name) {
    }

    @Override
    public void onTeacherUidUpdate(int uid) {
    }

    @Override
    public void onMyUidUpdate(int uid) {
    }

    @Override
    public void onCourseNameUpdate(String name) {
    }
}
