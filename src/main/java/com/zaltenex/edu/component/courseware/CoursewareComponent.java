/*
 * The Courseware component, keyed by ComponentType.Courseware, which holds whether the download
 * entry is visible.
 */
package com.zaltenex.edu.component.courseware;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Courseware state; its module's presenters read it.
 */
public class CoursewareComponent extends BaseComponent {
    /**
     * Starts false; nothing in this class sets it.
     */
    private boolean downloadVisible;

    @Override
    public ComponentType getType() {
        return ComponentType.Courseware;
    }

    public boolean isDownloadVisible() {
        return downloadVisible;
    }
}
