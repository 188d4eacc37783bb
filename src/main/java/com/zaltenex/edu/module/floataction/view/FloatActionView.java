/*
 * Wires the goods and rank buttons to the presenter and shows or hides the rank button when asked.
 * setPresenter must run before destroy, since destroy calls detachView on the stored presenter.
 */
package com.zaltenex.edu.module.floataction.view;

import android.view.View;
import android.widget.TextView;

import com.zaltenex.ghost.model.ScreenOrientation;

/**
 * Drives the float buttons of the class layout. The purchase bubble starts hidden.
 */
public class FloatActionView implements FloatActionContract.View {

    private final View btnBuyGoods;
    private final View btnOpenRank;
    private FloatActionContract.Presenter presenter;

    public FloatActionView(ScreenOrientation orientation, View btnBuyGoods, View btnGetCoupon,
                           TextView tvPurchaseBubble, View btnOpenRank) {
        this.btnBuyGoods = btnBuyGoods;
        this.btnOpenRank = btnOpenRank;
        // Hidden once at construction; nothing in this class shows it again.
        tvPurchaseBubble.setVisibility(View.GONE);
    }

    @Override
    public void updateRank(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button also gives up its space in the layout.
        btnOpenRank.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPresenter(FloatActionContract.Presenter presenter) {
        this.presenter = presenter;
        btnBuyGoods.setOnClickListener(v -> presenter.showGoods());
        btnOpenRank.setOnClickListener(v -> presenter.showRank());
        // Attach runs after the listeners are set, and attachView immediately calls back
        // updateRank with the current rank state.
        presenter.attachView(this);
    }

    @Override
    public void destroy() {
        presenter.detachView();
        btnBuyGoods.setOnClickListener(null);
        btnOpenRank.setOnClickListener(null);
    }
}
