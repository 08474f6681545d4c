/*
 * Shared contact registry: a singleton holding sets of users, with maps indexed by uin and key,
 * all in concurrent collections. addUser merges a user into the full set and maps, then
 * addDeletedUser also files users in state 5 into deletedSet and its map. Lookups check the uin
 * maps, and getUserByUin falls back to friendsByUin. Only the sets take part in serialization; the
 * transient maps are not written.
 */
package contact.model.data;

import java.io.Serializable;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 记录所有联系人，包括已删除好友
 */
public class ContactState implements Serializable {

    public static final transient ContactState INSTANCE = new ContactState();

    public volatile Set<ContactUser> users = new CopyOnWriteArraySet<>();

    public transient volatile Map<Long, ContactUser> usersByUin = new ConcurrentHashMap<>();

    public transient volatile Map<String, ContactUser> usersByKey = new ConcurrentHashMap<>();

    //已删除好友
    public volatile Set<ContactUser> deletedSet = new CopyOnWriteArraySet<>();

    public transient volatile Map<Long, ContactUser> deletedUsersByUin = new ConcurrentHashMap<>();

    //好友列表
    public volatile Set<ContactUser> friendSet = new CopyOnWriteArraySet<>();

    public transient volatile Map<Long, ContactUser> friendsByUin = new ConcurrentHashMap<>();

    //陌生人列表
    public volatile Set<ContactUser> otherSet = new CopyOnWriteArraySet<>();

    public transient volatile Map<Long, ContactUser> otherUsers = new ConcurrentHashMap<>();

    public transient volatile Map<Long, ContactUser> otherUinToUsers = new ConcurrentHashMap<>();

    public ContactState() {
    }

    public static ContactState getInstance() {
        return INSTANCE;
    }

    /**
     * 添加到全部列表，并按状态加入已删除列表
     */
    public void addUser(ContactUser user) {
        //减少冗余,已经有记录
        if (usersByUin.containsKey(user.uin)) {
            //已经有用户，更新其信息
            usersByUin.get(user.uin).copyFrom(user);
            user = usersByUin.get(user.uin);
        } else {
            // A new uin is entered as the same object in users, usersByUin and usersByKey.
            users.add(user);
            usersByUin.put(user.uin, user);
            usersByKey.put(user.key, user);
        }

        addDeletedUser(user);
    }

    /**
     * Users in any state other than 5 are ignored. A uin already present is updated in place, so
     * deletedSet never gets a second entry for it.
     */
    public void addDeletedUser(ContactUser user) {
        if (user.state == 5) {
            if (deletedUsersByUin.get(user.uin) != null) {
                deletedUsersByUin.get(user.uin).copyFrom(user);
            } else {
                deletedUsersByUin.put(user.uin, user);
                deletedSet.add(user);
            }
        }
    }

    public boolean hasDeletedUser(long aid) {
        return deletedUsersByUin.containsKey(aid);
    }

    public boolean hasFriend(long aid) {
        return friendsByUin.containsKey(aid);
    }

    /**
     * Falls back to friendsByUin when usersByUin has no entry; returns null if neither map has the
     * uin.
     */
    public ContactUser getUserByUin(long uid) {
        ContactUser user = usersByUin.get(uid);
        if (user == null) {
            user = friendsByUin.get(uid);
        }
        return user;
    }


}
