/*
 * Event carrying an integer action code and an untyped payload, both set by the constructor and
 * readable as public fields or through the getters.
 */
package app.chat.event;

import app.util.BaseEvent;

public class ActionEvent extends BaseEvent {
    public int actionType;
    public Object payload;

    public ActionEvent(int actionType, Object payload) {
        this.actionType = actionType;
        this.payload = payload;
    }

    public int getActionType() {
        return actionType;
    }

    public Object getPayload() {
        return payload;
    }
}
