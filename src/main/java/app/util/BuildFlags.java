/*
 * Holds a boxed DEBUG flag, set to false in the static initializer.
 */
package app.util;

/**
 * @classname BuildFlags
 */
public final class BuildFlags {
    public static final Boolean DEBUG;

    static {
        DEBUG = false;
    }
}
