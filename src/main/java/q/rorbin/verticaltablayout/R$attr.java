/*
 * Holds integer constants for the seven attributes of the vertical tab layout, which the styleable
 * array repeats in this same order.
 */
package q.rorbin.verticaltablayout;

public final class R$attr {

    public static final int indicator_color = 2130969097;
    public static final int indicator_corners = 2130969098;
    public static final int indicator_gravity = 2130969099;
    public static final int indicator_width = 2130969100;
    public static final int tab_height = 2130969616;
    public static final int tab_margin = 2130969617;
    public static final int tab_mode = 2130969618;
}
