package com.zaltenex.edu.module.miccontrol.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class MicControlView implements MicControlContract.View {

    private final PromptDialog dialog;
    private MicControlContract.Presenter presenter;

    public MicControlView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 500);
        dialog.setText(context.getString(R.string.lc_mic_invite));
        dialog.setButton(R.string.lc_mic_open, () -> presenter.openMic());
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
    public void setPresenter(MicControlContract.Presenter presenter) {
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
