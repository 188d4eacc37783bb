/*
 * The course cover's app area: it shows the course name as its label and ties itself to its
 * presenter.
 */
package com.zaltenex.edu.app.course;

import android.content.Context;

import com.zaltenex.edu.app.AppView;

public class CourseView extends AppView implements CourseContract.View {

    private CourseContract.Presenter presenter;

    public CourseView(Context context) {
        super(context, 0xFF37474F);
    }

    @Override
    public void setCourseName(String name) {
        setLabel(name);
    }

    @Override
    public void setPresenter(CourseContract.Presenter presenter) {
        this.presenter = presenter;
        // Attaching runs the presenter's first update, so the label and visibility are set right
        // away.
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        // Needs setPresenter to have run first.
        presenter.detachView();
    }
}
