package com.zaltenex.edu.module.camcontrol.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class CameraControlView implements CameraControlContract.View {

    private final PromptDialog dialog;
    private CameraControlContract.Presenter presenter;

    public CameraControlView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 500);
        dialog.setText(context.getString(R.string.lc_camera_invite));
        dialog.setButton(R.string.lc_camera_open, () -> presenter.openCamera());
    }

    @Override
    public void showView() {
        dialog.show();
    }

    @Override
    public void hideView() {
        dialog.dismiss();
    }

    @Override
    public void setPresenter(CameraControlContract.Presenter presenter) {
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
