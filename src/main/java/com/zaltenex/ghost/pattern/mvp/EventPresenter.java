/*
 * Registers each presenter on the default EventBus in its constructor and unregisters it in
 * destroy. destroy checks isRegistered first because registration may have failed. A subclass that
 * overrides destroy must call super.destroy() to leave the bus.
 */
package com.zaltenex.ghost.pattern.mvp;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.EventBusException;

/**
 * A presenter that receives bus events through its public onEvent* methods from construction
 * until destroy. A presenter without such methods is simply not registered.
 */
public abstract class EventPresenter {

    public EventPresenter() {
        try {
            EventBus.getDefault().register(this);
        } catch (EventBusException e) {
            // EventBus 2.4 refuses subscribers that have no onEvent* method.
        }
    }

    public void destroy() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
