/*
 * The Goods component, keyed by ComponentType.Goods, which holds the cart and coupon visibility
 * flags.
 */
package com.zaltenex.edu.component.goods;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Goods state; its module's presenters read it.
 */
public class GoodsComponent extends BaseComponent {
    /**
     * Both flags start false; nothing in this class sets them.
     */
    private boolean cartVisible;
    private boolean couponVisible;

    @Override
    public ComponentType getType() {
        return ComponentType.Goods;
    }

    public boolean isCartVisible() {
        return cartVisible;
    }

    public boolean isCouponVisible() {
        return couponVisible;
    }
}
