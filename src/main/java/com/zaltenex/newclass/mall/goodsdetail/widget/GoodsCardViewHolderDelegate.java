/*
 * Binds one course onto a card view: the text views are found once in the constructor, and each
 * bind sets name, price and buyer count and replaces the card's click handler.
 */
package com.zaltenex.newclass.mall.goodsdetail.widget;

import android.view.View;
import android.widget.TextView;

import com.velrono.data.server.entity.GoodsGroupListBean;
import com.zaltenex.newclass.mall.R;

import java.util.Locale;

/**
 * Shows a course on a card view (mall_layout_item_course) and hands taps on it to a listener.
 */
public class GoodsCardViewHolderDelegate {

    public interface OnGoodsCardViewListener {
        void onGoodsCardClick(View v, GoodsGroupListBean bean);
    }

    private final View cardView;
    private final TextView nameView;
    private final TextView priceView;
    private final TextView buyerCountView;

    public GoodsCardViewHolderDelegate(View cardView) {
        this.cardView = cardView;
        nameView = cardView.findViewById(R.id.goods_name);
        priceView = cardView.findViewById(R.id.goods_price);
        buyerCountView = cardView.findViewById(R.id.goods_buyer_count);
    }

    public void bind(GoodsGroupListBean goods, OnGoodsCardViewListener listener) {
        nameView.setText(goods.name);
        // A price above 0 shows with two decimals, e.g. 9.9 as ¥9.90; 0 or less shows the fixed
        // free text instead.
        priceView.setText(goods.price > 0 ? String.format(Locale.CHINA, "¥%.2f", goods.price) : "免费");
        buyerCountView.setText(goods.buyerCount + "人已购");
        cardView.setOnClickListener(v -> {
            // The listener is checked at tap time, so a card bound with null ignores taps.
            if (listener != null) listener.onGoodsCardClick(v, goods);
        });
    }
}
