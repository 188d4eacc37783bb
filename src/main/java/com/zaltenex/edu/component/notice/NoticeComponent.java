package com.zaltenex.edu.component.notice;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Notice state; its module's presenters read it.
 */
public class NoticeComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Notice;
    }
}
