/*
 * Camera presenter whose accepts skips the teacher's uid and the user's own uid, so the view shows
 * the first other student's stream.
 */
package com.zaltenex.edu.app.camera.view;

import com.zaltenex.classroom.ClassRoomService;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.edu.service.media.MediaService;

/**
 * Another student's camera: a stream from neither the teacher nor this student.
 */
public class StudentCameraPresenter extends CameraPresenter {

    private final CourseService courseService;

    public StudentCameraPresenter(MediaService mediaService, CourseService courseService,
                                  ClassRoomService classRoomService) {
        super(mediaService);
        this.courseService = courseService;
    }

    @Override
    protected boolean accepts(long uid) {
        // Both uids are read at every stream start. Example: with teacher 100 and self 200, stream
        // 300 is shown, while 100 and 200 are skipped.
        return uid != courseService.getTeacherUid() && uid != courseService.getMyUid();
    }
}
