package com.zaltenex.edu.module.guide.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class GuideView implements GuideContract.View {

    private final PromptDialog dialog;

    public GuideView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 100);
        dialog.setText(context.getString(R.string.lc_guide));
        dialog.setButton(R.string.lc_guide_ok, null);
    }

    @Override
    public void showView() {
        dialog.show();
    }

    @Override
    public void setPresenter(GuideContract.Presenter presenter) {
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        dialog.release();
        dialog.dismiss();
    }
}
