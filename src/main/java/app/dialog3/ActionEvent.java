/*
 * Event carrying an integer action type and an optional payload; the one-argument constructor
 * leaves obj null.
 */
package app.dialog3;

import app.util.BaseEvent;

public class ActionEvent extends BaseEvent {
    public int actionType;
    public Object obj;

    public ActionEvent(int actionType, Object obj) {
        this.actionType = actionType;
        this.obj = obj;
    }

    public ActionEvent(int actionType) {
        this.actionType = actionType;
    }
}
