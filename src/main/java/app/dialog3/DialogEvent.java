/*
 * Event tied to one dialog by id, carrying an action type and an optional payload object.
 */
package app.dialog3;

import app.util.BaseEvent;

public class DialogEvent extends BaseEvent {

    public long dialogId;
    public int actionType;
    public Object obj;

    /**
     * Leaves obj null; use the three-argument form when the action needs a payload.
     */
    public DialogEvent(long dialogId, int actionType) {
        this.dialogId = dialogId;
        this.actionType = actionType;
    }

    public DialogEvent(long dialogId, int actionType, Object obj) {
        this.dialogId = dialogId;
        this.actionType = actionType;
        this.obj = obj;
    }

    public long getDialogId() {
        return dialogId;
    }

    public int getActionType() {
        return actionType;
    }

    public Object getObj() {
        return obj;
    }
}
