package app.key;

import java.util.UUID;

/**
 * Keys of objects made on this device (voice clips) before they are stored.
 */
public class OssManager {

    /** A new key, unique to the object. */
    public static String generateObjectKey() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
