/*
 * Holds the single integer identifier for the item_qtabview layout.
 */
package q.rorbin.verticaltablayout;

public final class R$layout {

    public static final int item_qtabview = 2131493115;
}
