/*
 * Singleton holding the contact sync status, which starts at UNDO, and a concurrent map of group
 * info by key that ContactManager.updateUser consults. Neither value is changed within this class.
 */
package contact.model.data;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class ContactStore {

    public enum SyncStatus {
        UNDO, LOADING, FINISH,
        UPDATE
    }

    public static final ContactStore INSTANCE = new ContactStore();

    private transient volatile Set<Long> needUpdateSet = new HashSet<>();


    //联系人同步状态
    public volatile SyncStatus status = SyncStatus.UNDO;

    //按 key 存取的分组信息
    public volatile Map<String, ContactGroupInfo> groupsByKey = new ConcurrentHashMap<>();

    public ContactStore() {
    }

    public static ContactStore getInstance() {
        return INSTANCE;
    }

}
