package com.zaltenex.edu.component.viewstate;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's ViewState state; its module's presenters read it.
 */
public class ViewStateComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.ViewState;
    }
}
