/*
 * Maps each vertical tab layout attribute to its position in one shared array.
 */
package q.rorbin.verticaltablayout;

public final class R$styleable {

    /**
     * Lists the seven R$attr values in declaration order, so indicator_color's 2130969097 sits
     * first.
     */
    public static final int[] VerticalTabLayout = {
            2130969097, 2130969098, 2130969099, 2130969100, 2130969616, 2130969617, 2130969618
    };
    /**
     * Each index below selects its attribute's entry, so tab_mode's index 6 picks 2130969618, the
     * last one.
     */
    public static final int VerticalTabLayout_indicator_color = 0;
    public static final int VerticalTabLayout_indicator_corners = 1;
    public static final int VerticalTabLayout_indicator_gravity = 2;
    public static final int VerticalTabLayout_indicator_width = 3;
    public static final int VerticalTabLayout_tab_height = 4;
    public static final int VerticalTabLayout_tab_margin = 5;
    public static final int VerticalTabLayout_tab_mode = 6;
}
