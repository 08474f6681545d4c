/*
 * Holds integer identifiers for five named ids, among them fill, fixed, left, right and
 * scrollable.
 */
package q.rorbin.verticaltablayout;

public final class R$id {

    public static final int fill = 2131296558;
    public static final int fixed = 2131296565;
    public static final int left = 2131296847;
    public static final int right = 2131297072;
    public static final int scrollable = 2131297103;
}
