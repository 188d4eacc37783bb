package com.zaltenex.edu.component.courseware;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's Courseware state; its module's presenters read it.
 */
public class CoursewareComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.Courseware;
    }
}
