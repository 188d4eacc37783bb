package com.zaltenex.edu.module.teacherinfo.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface TeacherInfoContract {

    interface View extends IView {
        void setPresenter(Presenter presenter);

        void setShown(boolean shown);

        void setTeacherName(String name);
    }

    interface Presenter extends IPresenter {
        void attachView(View view);
    }
}
