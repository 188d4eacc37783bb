/*
 * Contract for the teacher appraisal prompt: the presenter only decides when the view shows it.
 */
package com.zaltenex.edu.module.teacherappraise.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

public interface TeacherAppraiseContract {

    interface View extends IView<Presenter> {
        void showView();
    }

    interface Presenter extends IPresenter<View> {
    }
}
