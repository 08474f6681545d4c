/*
 * Carries a ContactEventType over LiveEventBus. post builds a new event and publishes it on the
 * ContactEvent channel, which ContactManager uses to signal loads and changes.
 */
package contact.model.data;

import com.jeremyliao.liveeventbus.LiveEventBus;

import app.util.BaseEvent;

public class ContactEvent extends BaseEvent {
    public ContactEventType type;

    public ContactEvent(ContactEventType type) {
        this.type = type;
    }

    public enum ContactEventType {
        ContactsLoaded, AvatarUpdate, ContactChanged, ContactAddNew,
        NoMatchedUser, DeleteFriend
    }

    public static void post(ContactEventType type) {
        LiveEventBus.get(ContactEvent.class).post(new ContactEvent(type));
    }
}
