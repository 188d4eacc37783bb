/*
 * Identifies itself as ComponentType.TeacherInfo through getType and adds no fields or behaviour
 * of its own.
 */
package com.zaltenex.edu.component.teacherinfo;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.base.component.ComponentType;

/**
 * The class's TeacherInfo state; its module's presenters read it.
 */
public class TeacherInfoComponent extends BaseComponent {
    @Override
    public ComponentType getType() {
        return ComponentType.TeacherInfo;
    }
}
