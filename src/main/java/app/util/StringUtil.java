/*
 * Checks whether a string is empty: null and "" both count.
 */
package app.util;

public class StringUtil {
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
