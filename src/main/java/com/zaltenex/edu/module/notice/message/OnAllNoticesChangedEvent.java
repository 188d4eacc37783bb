/*
 * Bus message carrying the full list of notice texts after a change; the list is stored as given,
 * not copied.
 */
package com.zaltenex.edu.module.notice.message;

import java.util.List;

public class OnAllNoticesChangedEvent {
    private final List<String> notices;

    public OnAllNoticesChangedEvent(List<String> notices) {
        this.notices = notices;
    }

    public List<String> getNotices() {
        return notices;
    }
}
