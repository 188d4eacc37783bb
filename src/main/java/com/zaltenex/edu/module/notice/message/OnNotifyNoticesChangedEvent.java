/*
 * Bus message carrying the notices to announce, the list NoticePresenterP shows; it is stored as
 * given.
 */
package com.zaltenex.edu.module.notice.message;

import java.util.List;

public class OnNotifyNoticesChangedEvent {
    private final List<String> notices;

    public OnNotifyNoticesChangedEvent(List<String> notices) {
        this.notices = notices;
    }

    public List<String> getNotices() {
        return notices;
    }
}
