/*
 * Registry from notification constructor ids to NotificationObject subclasses, filled with four
 * entries when the single instance is created on the first getInstance call. hasType answers
 * whether an id is registered, and parseNotification uses fastjson to turn a JSON string into the
 * registered class.
 */
package notification.store;

import com.alibaba.fastjson.JSON;
import com.yy.imui.message.notification.NotificationObject;

import java.util.HashMap;

public class NotificationStore {
    public HashMap<Integer, Class<? extends NotificationObject>> types;

    public static NotificationStore instance = null;
    public static NotificationStore getInstance() {
        if (instance == null) {
            instance = new NotificationStore();
        }

        return instance;
    }

    /**
     * A duplicate constructor id would let the later put replace the earlier class.
     */
    public NotificationStore() {
            types = new HashMap<>();
            types.put(NotificationObject.DepositSuccessNotification.constructor, NotificationObject.DepositSuccessNotification.class);
            types.put(NotificationObject.AddFriendNotification.constructor, NotificationObject.AddFriendNotification.class);
            types.put(NotificationObject.RPayTemplateOneNotification.constructor, NotificationObject.RPayTemplateOneNotification.class);
            types.put(NotificationObject.SendDepositNotification.constructor, NotificationObject.SendDepositNotification.class);
    }

    public boolean hasType(int constructor) {
        return types.containsKey(constructor);
    }

    public NotificationObject parseNotification(int constructor, String object) {
        Class<? extends NotificationObject> clazz = types.get(constructor);
        if (clazz != null) {
            NotificationObject item = null;
            try {
                item = JSON.parseObject(object, clazz);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            return item;
        } else {
            System.out.println("[ERROR] mapping entry *NOT* found in XLNotificationStore: constructor=" + constructor);
            return null;
        }
    }
}
