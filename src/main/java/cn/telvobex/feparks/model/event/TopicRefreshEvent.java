/*
 * Immutable reload request keyed by an int type; post(type) builds one and sends it on the default
 * EventBus.
 */
package cn.telvobex.feparks.model.event;

import de.greenrobot.event.EventBus;

/**
 * Asks lists to reload. Types: 5 reload the topic square, 8 reset its tabs and reload, 100 a form
 * record was saved (form lists reload).
 */
public class TopicRefreshEvent {

    private final int type;

    public TopicRefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    /**
     * Shorthand for posting new TopicRefreshEvent(type).
     */
    public static void post(int type) {
        EventBus.getDefault().post(new TopicRefreshEvent(type));
    }
}
