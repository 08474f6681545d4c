package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Turns a URL or storage key into a file name: the hex MD5 of its text.
 */
public class FileNameEncoder {
    public static String encode(String text) {
        return encode(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The hex MD5 of the bytes. */
    public static String encode(byte[] bytes) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
