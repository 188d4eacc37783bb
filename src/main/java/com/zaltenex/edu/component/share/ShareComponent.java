/*
 * Identifies itself as ComponentType.Share through getType and adds no fields or behaviour of its
 * own.
 */
package com.zaltenex.edu.component.share;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Share state; its module's presenters read it.
 */
public class ShareComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Share;
    }
}
