/*
 * Immutable flag event: true shows the unread-message mark and false hides it.
 */
package cn.telvobex.feparks.model.event;

/** Whether the unread-message mark should show. */
public class NewMessageEvent {

    private final boolean visible;

    public NewMessageEvent(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
