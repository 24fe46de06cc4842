package org.greenrobot.eventbus;

import app.util.Logger2;

/**
 * Stand-in for the EventBus library (not served): the app posts events to it, and no screen of this
 * build subscribes, so a posted event is only logged.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public void post(Object event) {
        Logger2.log(3, "EventBus", "No subscribers registered for event " + event.getClass());
    }
}
