package com.zaltenex.edu.module.coupon.message;

/**
 * The coupon entry was shown or hidden.
 */
public class OnCouponVisibleChangedEvent {
    private final boolean visible;

    public OnCouponVisibleChangedEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
