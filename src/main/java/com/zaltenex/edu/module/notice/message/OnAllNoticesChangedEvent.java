package com.zaltenex.edu.module.notice.message;

import java.util.List;

/**
 * The class's notices changed.
 */
public class OnAllNoticesChangedEvent {
    private final List<String> notices;

    public OnAllNoticesChangedEvent(List<String> notices) {
        this.notices = notices;
    }

    public List<String> getNotices() {
        return notices;
    }
}
