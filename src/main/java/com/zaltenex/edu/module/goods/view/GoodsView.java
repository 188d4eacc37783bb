package com.zaltenex.edu.module.goods.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptDialog;

public class GoodsView implements GoodsContract.View {

    private final PromptDialog dialog;
    private GoodsContract.Presenter presenter;

    public GoodsView(Context context, GroupManager groupManager) {
        dialog = new PromptDialog(context, groupManager, 300);
    }

    @Override
    public void showGoods(String courseId) {
        dialog.setText(dialog.getContext().getString(R.string.lc_goods_course, courseId));
        dialog.show();
    }

    @Override
    public void setPresenter(GoodsContract.Presenter presenter) {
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
