/*
 * Shows the course cover while the class is not on. It keeps the last class state from the bus,
 * and on attach and on each state event it writes the course name and begins or ends the cover.
 */
package com.zaltenex.edu.app.course;

import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;
import com.zaltenex.edu.service.course.CourseService;
import com.zaltenex.ghost.pattern.mvp.ViewPresenter;
import com.zaltenex.liveclass.SuiteService;

/**
 * The course cover: the course name, shown while the class is not on.
 */
public class CoursePresenter extends ViewPresenter<CourseContract.View> implements CourseContract.Presenter {

    private final CourseService courseService;
    /**
     * Before and After both count as not on; only On ends the cover, so a view attached before any
     * event shows it.
     */
    private ClassState classState = ClassState.Before;

    public CoursePresenter(CourseService courseService, SuiteService suiteService) {
        this.courseService = courseService;
    }

    @Override
    public void attachView(CourseContract.View view) {
        this.view = view;
        // Updates at once so a view attached after state events still matches the stored state.
        update();
    }

    public void onEventMainThread(OnClassStateChangedEvent event) {
        // The state is stored even with no view attached, so a later attach uses it.
        classState = event.getClassState();
        update();
    }

    private void update() {
        if (view != null) {
            // The name is re-read on each update, so a changed course name shows at the next state
            // change.
            view.setCourseName(courseService.getCourseName());
            if (classState == ClassState.On) {
                view.endApp();
            } else {
                view.beginApp();
            }
        }
    }
}
