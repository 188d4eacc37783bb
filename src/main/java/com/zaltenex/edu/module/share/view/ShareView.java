package com.zaltenex.edu.module.share.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class ShareView implements ShareContract.View {

    private final PromptDialog dialog;

    public ShareView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 200);
        dialog.setText(context.getString(R.string.lc_share_class));
    }

    @Override
    public void showView() {
        dialog.show();
    }

    @Override
    public void setPresenter(ShareContract.Presenter presenter) {
        dialog.setButton(R.string.lc_share, presenter::share);
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        dialog.release();
        dialog.dismiss();
    }
}
