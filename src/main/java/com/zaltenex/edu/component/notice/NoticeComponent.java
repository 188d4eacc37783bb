/*
 * Reports ComponentType.Notice and holds two notice lists, both starting empty.
 */
package com.zaltenex.edu.component.notice;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

import java.util.ArrayList;
import java.util.List;

/**
 * The class's Notice state; its module's presenters read it.
 */
public class NoticeComponent extends BaseComponent {
    private final List<String> allNotices = new ArrayList<>();
    private final List<String> notifyNotices = new ArrayList<>();

    @Override
    public ComponentType getType() {
        return ComponentType.Notice;
    }

    /**
     * Returns the field itself, not a copy, so callers that modify the list change the component's
     * state.
     */
    public List<String> getAllNotices() {
        return allNotices;
    }

    public List<String> getNotifyNotices() {
        return notifyNotices;
    }
}
