/*
 * The MVP contract of the course cover: the view shows the course name and begins or ends its app
 * area.
 */
package com.zaltenex.edu.app.course;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface CourseContract {

    interface View extends IView<Presenter> {
        void setCourseName(String name);

        void beginApp();

        void endApp();
    }

    interface Presenter extends IPresenter<View> {
    }
}
