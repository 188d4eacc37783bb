/*
 * Identifies itself as ComponentType.Whiteboard through getType and adds no fields or behaviour of
 * its own.
 */
package com.zaltenex.edu.component.whiteboard;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Whiteboard state; its module's presenters read it.
 */
public class WhiteboardComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Whiteboard;
    }
}
