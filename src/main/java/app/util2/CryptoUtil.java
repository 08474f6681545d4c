package app.util2;

/**
 * The login password as the backend takes it: the hex MD5 of its text, never the text itself.
 */
public class CryptoUtil {
    public static String encrypt(String text) {
        return FileNameEncoder.encode(text);
    }
}
