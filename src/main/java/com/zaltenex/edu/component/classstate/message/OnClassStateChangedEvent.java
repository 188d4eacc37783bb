/*
 * Event carrying the new ClassState; ClassStateComponent and CoursePresenter read it.
 */
package com.zaltenex.edu.component.classstate.message;

import com.zaltenex.edu.component.classstate.model.ClassState;

public class OnClassStateChangedEvent {
    private final ClassState classState;

    public OnClassStateChangedEvent(ClassState classState) {
        this.classState = classState;
    }

    public ClassState getClassState() {
        return classState;
    }
}
