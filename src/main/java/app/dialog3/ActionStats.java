/*
 * Event holding an action code and a count, both zero until set.
 */
package app.dialog3;

import app.util.BaseEvent;

public class ActionStats extends BaseEvent {
    public int actionCode;
    public int actionCount;
}
