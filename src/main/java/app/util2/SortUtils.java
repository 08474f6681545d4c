package app.util2;

import im.app.base.util.PinyinUtils;

/**
 * Sort keys for lists ordered by letter: the pinyin of a name in capitals, and its letter.
 */
public class SortUtils {

    public static String toSortKey(String name) {
        return name == null ? "" : PinyinUtils.getPinyin(name).toUpperCase();
    }

    /**
     * The first letter of the key, or "#" when it does not start with A to Z.
     */
    public static String getSortHeader(String key) {
        String sortKey = toSortKey(key);
        char first = sortKey.isEmpty() ? '#' : sortKey.charAt(0);
        return first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#";
    }
}
