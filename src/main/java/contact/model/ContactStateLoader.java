package contact.model;

import contact.model.data.ContactState;
import app.contact.friend.ContactRepo;
import app.controller.SessionManager;

import io.reactivex.Observable;

/**
 * ContactManager installs this as its dataSource and calls processState during loadContacts.
 */
public class ContactStateLoader extends ContactRepo {
    @Override
    public Observable<ContactState> processState(ContactState latestState) {
        SessionManager.getInstance().getAccount();
        // 此处固定抛出 NullPointerException
        throw null;
    }
}
