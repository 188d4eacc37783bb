/*
 * The Ad component, keyed by ComponentType.Ad; it adds no state or lifecycle hooks here.
 */
package com.zaltenex.edu.component.ad;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Ad state; its module's presenters read it.
 */
public class AdComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Ad;
    }
}
