/*
 * Binds a course card row by handing its course and listener to one GoodsCardViewHolderDelegate,
 * made once per view holder so the card's view lookups are not repeated on each bind.
 */
package com.zaltenex.newclass.mall.examchannel.viewholder;

import android.view.View;

import com.lorlanex.android.platform.widgets.BaseViewHolder;
import com.zaltenex.newclass.mall.examchannel.model.ExamChannelCourseModel;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsCardViewHolderDelegate;

public class ExamChannelCourseViewHolder extends BaseViewHolder<ExamChannelCourseModel> {
    private final GoodsCardViewHolderDelegate delegate;

    public ExamChannelCourseViewHolder(View itemView) {
        super(itemView);
        delegate = new GoodsCardViewHolderDelegate(itemView);
    }

    @Override
    public void onBind(ExamChannelCourseModel model) {
        delegate.bind(model.getGoods(), model.getOnGoodsCardViewListener());
    }
}
