package com.zaltenex.edu.component.goods;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.module.coupon.message.OnCouponVisibleChangedEvent;
import com.zaltenex.edu.module.goods.message.OnGoodsVisibleChangedEvent;

import de.greenrobot.event.EventBus;

/**
 * The class's Goods state; its module's presenters read it.
 */
public class GoodsComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Goods;
    }

    private boolean cartVisible;
    private boolean couponVisible;

    public boolean isCartVisible() {
        return cartVisible;
    }

    public boolean isCouponVisible() {
        return couponVisible;
    }

    public void setCartVisible(boolean visible) {
        if (cartVisible != visible) {
            cartVisible = visible;
            EventBus.getDefault().post(new OnGoodsVisibleChangedEvent(visible));
        }
    }

    public void setCouponVisible(boolean visible) {
        if (couponVisible != visible) {
            couponVisible = visible;
            EventBus.getDefault().post(new OnCouponVisibleChangedEvent(visible));
        }
    }
}
