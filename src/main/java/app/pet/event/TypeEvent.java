/*
 * Event holding an int type code, readable through getType or through the public field, which can
 * also be reassigned directly.
 */
package app.pet.event;

import app.util.BaseEvent;

public class TypeEvent extends BaseEvent {

    public int getType() {
        return type;
    }

    public int type;

    public static TypeEvent create(int type) {
        return new TypeEvent(type);
    }

    public TypeEvent(int type) {
        this.type = type;
    }
}
