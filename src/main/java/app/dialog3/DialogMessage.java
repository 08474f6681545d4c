/*
 * Dialog-scoped event like DialogEvent but always built with a payload; obj has no getter and is
 * read through the public field.
 */
package app.dialog3;

import app.util.BaseEvent;

public class DialogMessage extends BaseEvent {


    public long dialogId;
    public int actionType;
    public Object obj;

    public DialogMessage(long dialogId, int actionType, Object obj) {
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
}
