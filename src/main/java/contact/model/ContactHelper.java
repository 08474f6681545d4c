/*
 * Subclass of FriendApplyApi adding nothing; ContactManager instantiates it during construction.
 */
package contact.model;

import app.contact.friend.FriendApplyApi;

public class ContactHelper extends FriendApplyApi {
    private static final String TAG = ContactHelper.class.getSimpleName();

}
