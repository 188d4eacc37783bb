/*
 * The Assistant component, keyed by ComponentType.Assistant; it adds no state or lifecycle hooks
 * here.
 */
package com.zaltenex.edu.component.assistant;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Assistant state; its module's presenters read it.
 */
public class AssistantComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Assistant;
    }
}
