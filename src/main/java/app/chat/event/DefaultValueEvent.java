/*
 * Event whose getters return fixed zeros for both count and duration.
 */
package app.chat.event;

import app.util.BaseEvent;

public class DefaultValueEvent extends BaseEvent {
    public int getCount() {
        return 0;
    }
    public long getDuration() {
        return 0;
    }
}
