/*
 * Captures every event posted on greenrobot's default EventBus between start() and stop(), in
 * posting order, so that tests can read back the latest event or all events of a type.
 */
package com.zaltenex.edu;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** Records every event posted on the default bus while registered. */
public class EventRecorder {
    public final List<Object> events = new ArrayList<>();

    /**
     * Taking Object makes the bus deliver events of every type here, on the posting thread.
     */
    public void onEvent(Object event) {
        events.add(event);
    }

    public static EventRecorder start() {
        EventRecorder recorder = new EventRecorder();
        EventBus.getDefault().register(recorder);
        return recorder;
    }

    public void stop() {
        EventBus.getDefault().unregister(this);
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> of(Class<T> type) {
        List<T> out = new ArrayList<>();
        for (Object e : events) {
            if (type.isInstance(e)) {
                out.add((T) e);
            }
        }
        return out;
    }

    /**
     * Returns null rather than throwing when no event of the type was recorded.
     */
    public <T> T last(Class<T> type) {
        List<T> all = of(type);
        return all.isEmpty() ? null : all.get(all.size() - 1);
    }
}
