/*
 * Fragment for the teacher page. It inflates the layout, keeps the name TextView, attaches to its
 * presenter and passes visibility changes to showFragment.
 */
package com.zaltenex.edu.module.teacherinfo.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;
import com.zaltenex.ghost.pattern.mvp.FragmentView;

public class TeacherInfoView extends FragmentView<TeacherInfoContract.Presenter> implements TeacherInfoContract.View {

    /**
     * Set in onCreateView; setTeacherName uses it, so it may be called only after the view is
     * created.
     */
    private TextView nameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_teacher_info, container, false);
        nameView = root.findViewById(R.id.lc_p_teacher_name);
        // Last, because attachView calls setTeacherName and setShown right away, and both need the
        // fields set above.
        presenter.attachView(this);
        return root;
    }

    @Override
    public void setShown(boolean shown) {
        showFragment(shown);
    }

    @Override
    public void setTeacherName(String name) {
        nameView.setText(name);
    }
}
