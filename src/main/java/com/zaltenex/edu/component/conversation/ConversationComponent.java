/*
 * The Conversation component, keyed by ComponentType.Conversation; it adds no state or lifecycle
 * hooks here.
 */
package com.zaltenex.edu.component.conversation;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Conversation state; its module's presenters read it.
 */
public class ConversationComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Conversation;
    }
}
