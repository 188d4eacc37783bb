package com.zaltenex.edu.component.goods;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Goods state; its module's presenters read it.
 */
public class GoodsComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Goods;
    }
}
