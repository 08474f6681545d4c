/*
 * Event pairing a notify entry from a NetworkResponse with an arbitrary payload object; both are
 * stored exactly as given, with no null check.
 */
package app.pet.event;

import app.util.BaseEvent;

import com.yy.eco.model.http.bean.NetworkResponse;

public class NotifyEvent extends BaseEvent {

    public NetworkResponse.Entity.Notify notify;
    public Object payload;

    public static NotifyEvent create(NetworkResponse.Entity.Notify notify, Object payload) {
        return new NotifyEvent(notify, payload);
    }

    public NotifyEvent(NetworkResponse.Entity.Notify notify, Object payload) {
        this.notify = notify;
        this.payload = payload;
    }
}
