package com.zaltenex.edu.app.course;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface CourseContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void setCourseName(String name);

        void beginApp();

        void endApp();
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
