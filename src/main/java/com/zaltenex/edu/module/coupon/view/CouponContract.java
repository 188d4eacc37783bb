/*
 * MVP contract for the coupon dialog: the presenter hands over page data and shows the view, and
 * the view reports back the ids of received coupons.
 */
package com.zaltenex.edu.module.coupon.view;

import com.zaltenex.ghost.pattern.mvp.IPresenter;
import com.zaltenex.ghost.pattern.mvp.IView;

import java.util.List;

public interface CouponContract {

    interface View extends IView<Presenter> {
        void showView();

        void hideView();

        void setCouponData(List<Integer> receivedIds, String url, String title, String content);
    }

    interface Presenter extends IPresenter<View> {
        void reportCouponReceived(List<Integer> couponIds);
    }
}
