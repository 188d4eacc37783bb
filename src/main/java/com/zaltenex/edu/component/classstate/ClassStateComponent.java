/*
 * Keeps the last class state, starting at Before, and calls onClassStateChanged only when an event
 * brings a different state, so repeated events are dropped. getType is left to subclasses.
 */
package com.zaltenex.edu.component.classstate;

import com.zaltenex.edu.base.component.BaseComponent;
import com.zaltenex.edu.component.classstate.message.OnClassStateChangedEvent;
import com.zaltenex.edu.component.classstate.model.ClassState;

import de.greenrobot.event.EventBus;

/**
 * A component that follows the class state: it is on the bus while initialised (so subclasses'
 * onEvent handlers are live too), stores each new state and then calls onClassStateChanged.
 */
public abstract class ClassStateComponent extends BaseComponent {
    private ClassState classState = ClassState.Before;

    @Override
    protected void onInit() {
        // A subclass that overrides onInit or onUninit must call super, or it never joins or never
        // leaves the bus.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onUninit() {
        EventBus.getDefault().unregister(this);
    }

    protected ClassState getClassState() {
        return classState;
    }

    protected void onClassStateChanged(ClassState state) {
    }

    public void onEventMainThread(OnClassStateChangedEvent event) {
        // Example: with Before stored, the events On, On, After call the hook twice, once for On
        // and once for After.
        if (event.getClassState() != classState) {
            classState = event.getClassState();
            onClassStateChanged(classState);
        }
    }
}
