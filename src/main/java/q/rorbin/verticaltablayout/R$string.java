/*
 * Holds the single integer identifier for the app_name string.
 */
package q.rorbin.verticaltablayout;

public final class R$string {

    public static final int app_name = 2131820714;
}
