/*
 * Event carrying a single int type code, set in the constructor but still publicly mutable.
 */
package app.pet.event;

import app.util.BaseEvent;

public class SignalEvent extends BaseEvent {
    public int type;
    public static SignalEvent create(int type) {
        return new SignalEvent(type);
    }

    public SignalEvent(int type) {
        this.type = type;
    }

}
