/*
 * Immutable message saying whether the coupon view is now visible, fixed at construction.
 */
package com.zaltenex.edu.module.coupon.message;

public class OnCouponVisibleChangedEvent {
    private final boolean visible;

    public OnCouponVisibleChangedEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
