/*
 * Event carrying only an int type code, built through create or the constructor.
 */
package app.pet.event;

import app.util.BaseEvent;

public class CodeEvent extends BaseEvent {
    public static CodeEvent create(int type) {
        return new CodeEvent(type);
    }
    public int type;
    public CodeEvent(int type) {
        this.type = type;
    }

}
