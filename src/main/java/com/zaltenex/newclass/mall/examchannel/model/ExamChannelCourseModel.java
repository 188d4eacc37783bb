/*
 * A course card row: one course and its tap listener, which ExamChannelCourseViewHolder hands
 * together to GoodsCardViewHolderDelegate.bind.
 */
package com.zaltenex.newclass.mall.examchannel.model;

import com.lorlanex.android.platform.model.Visitable;
import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.goodsdetail.widget.GoodsCardViewHolderDelegate;

/** A course card row. */
public class ExamChannelCourseModel implements Visitable {
    private GoodsGroupListBean goods;
    /**
     * The delegate calls it with the tapped card view and this goods, and skips the call while it
     * is null.
     */
    private GoodsCardViewHolderDelegate.OnGoodsCardViewListener onGoodsCardViewListener;

    public GoodsGroupListBean getGoods() {
        return goods;
    }

    public void setGoods(GoodsGroupListBean goods) {
        this.goods = goods;
    }

    public GoodsCardViewHolderDelegate.OnGoodsCardViewListener getOnGoodsCardViewListener() {
        return onGoodsCardViewListener;
    }

    public void setOnGoodsCardViewListener(GoodsCardViewHolderDelegate.OnGoodsCardViewListener listener) {
        this.onGoodsCardViewListener = listener;
    }

    @Override
    public int type() {
        // Row type 5; the other channel row models return 1 to 4 and 6 to 8.
        return 5;
    }
}
