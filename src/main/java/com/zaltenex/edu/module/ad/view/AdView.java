package com.zaltenex.edu.module.ad.view;

import android.content.Context;

import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class AdView implements AdContract.View {

    private final PromptDialog dialog;
    private AdContract.Presenter presenter;

    public AdView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 200);
    }

    @Override
    public void showAd(String ad) {
        dialog.setText(ad);
        dialog.show();
    }

    @Override
    public void setPresenter(AdContract.Presenter presenter) {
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
