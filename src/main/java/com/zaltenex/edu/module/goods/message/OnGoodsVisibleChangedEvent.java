/*
 * Bus message carrying whether the goods entry is now visible; it is immutable once built.
 */
package com.zaltenex.edu.module.goods.message;

public class OnGoodsVisibleChangedEvent {
    private final boolean visible;

    public OnGoodsVisibleChangedEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
