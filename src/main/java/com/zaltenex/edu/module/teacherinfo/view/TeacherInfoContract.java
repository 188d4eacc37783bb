/*
 * Contract for the teacher page: the presenter sets the name and whether the page is visible.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface TeacherInfoContract {

    interface View extends IView<Presenter> {
        void setShown(boolean shown);

        void setTeacherName(String name);
    }

    interface Presenter extends IPresenter<View> {
    }
}
