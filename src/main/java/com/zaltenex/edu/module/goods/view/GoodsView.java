/*
 * Goods dialog built on PromptView, with 300 passed to its constructor. showGoods formats the
 * course id into lc_goods_course and shows the dialog.
 */
package com.zaltenex.edu.module.goods.view;

import android.content.Context;

import com.zaltenex.edu.R;
import com.zaltenex.edu.common.group.GroupManager;
import com.zaltenex.edu.common.widget.PromptView;

public class GoodsView extends PromptView<GoodsContract.View, GoodsContract.Presenter> implements GoodsContract.View {

    public GoodsView(Context context, GroupManager groupManager) {
        super(context, groupManager, 300);
    }

    @Override
    public void showGoods(String courseId) {
        // The text is set before show, so the dialog opens with the current course id.
        dialog.setText(dialog.getContext().getString(R.string.lc_goods_course, courseId));
        dialog.show();
    }
}
