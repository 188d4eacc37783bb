/*
 * Picks out the teacher's stream for the camera presenter: a uid is accepted only when it equals
 * the course's teacher uid.
 */
package com.zaltenex.edu.app.camera.view;

import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;
import com.zaltenex.liveclass.SuiteService;

/**
 * The teacher's camera.
 */
public class TeacherCameraPresenter extends CameraPresenter {

    private final CourseService courseService;

    public TeacherCameraPresenter(MediaService mediaService, CourseService courseService, SuiteService suiteService) {
        super(mediaService);
        this.courseService = courseService;
    }

    @Override
    protected boolean accepts(long uid) {
        // The teacher uid is read from the course service on every call, so a change there is seen
        // at once.
        return uid == courseService.getTeacherUid();
    }
}
