package com.zaltenex.edu.module.teacherinfo.view;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltenex.edu.R;

public class TeacherInfoView extends Fragment implements TeacherInfoContract.View {

    private TeacherInfoContract.Presenter presenter;
    private TextView nameView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.lc_p_fragment_teacher_info, container, false);
        nameView = root.findViewById(R.id.lc_p_teacher_name);
        presenter.attachView(this);
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        presenter.detachView();
    }

    @Override
    public void setShown(boolean shown) {
        if (isHidden() == shown) {
            if (shown) {
                getFragmentManager().beginTransaction().show(this).commitAllowingStateLoss();
            } else {
                getFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss();
            }
        }
    }

    @Override
    public void setTeacherName(String name) {
        nameView.setText(name);
    }

    @Override
    public void setPresenter(TeacherInfoContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void destroy() {
    }
}
