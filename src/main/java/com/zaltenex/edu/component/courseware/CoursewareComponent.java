package com.zaltenex.edu.component.courseware;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;
import com.zaltenex.edu.component.courseware.message.OnCoursewareDownloadVisibleChangedEvent;

import de.greenrobot.event.EventBus;

/**
 * The class's Courseware state; its module's presenters read it.
 */
public class CoursewareComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Courseware;
    }

    private boolean downloadVisible;

    public boolean isDownloadVisible() {
        return downloadVisible;
    }

    public void setDownloadVisible(boolean visible) {
        if (downloadVisible != visible) {
            downloadVisible = visible;
            EventBus.getDefault().post(new OnCoursewareDownloadVisibleChangedEvent(visible));
        }
    }
}
