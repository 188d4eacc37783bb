/*
 * Callbacks for course changes: online count, names, and the uids of the teacher and the current
 * user.
 */
package com.zaltenex.edu.service.course;

public interface CourseListener {
    void onOnlineCountUpdate(int count);

    void onMyNameUpdate(String name);

    void onTeacherUidUpdate(int uid);

    void onMyUidUpdate(int uid);

    void onCourseNameUpdate(String name);
}
