package com.zaltenex.edu.module.teacherappraise.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class TeacherAppraiseView implements TeacherAppraiseContract.View {

    private final PromptDialog dialog;
    private TeacherAppraiseContract.Presenter presenter;

    public TeacherAppraiseView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 300);
        dialog.setText(context.getString(R.string.lc_teacher_appraise));
    }

    @Override
    public void showView() {
        dialog.show();
    }

    @Override
    public void setPresenter(TeacherAppraiseContract.Presenter presenter) {
        this.presenter = presenter;
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
        dialog.release();
        dialog.dismiss();
    }
}
