/*
 * Event carrying the new visibility of the courseware download entry.
 */
package com.zaltenex.edu.component.courseware.message;

public class OnCoursewareDownloadVisibleChangedEvent {
    private final boolean visible;

    public OnCoursewareDownloadVisibleChangedEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
