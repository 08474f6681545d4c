/*
 * Event with no fields, so receivers can react only to its class, not to any data.
 */
package app.pet.event;

import app.util.BaseEvent;

public class RefreshEvent extends BaseEvent {
    public static RefreshEvent create() {
        return new RefreshEvent();
    }
}
