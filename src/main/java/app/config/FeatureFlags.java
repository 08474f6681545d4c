package app.config;

/**
 * 功能标志配置
 */
public final class FeatureFlags {

    /**
     * Assigned exactly once, in the static block below, when the class is first initialized.
     */
    public static final Boolean darkMode;

    static {
        // the parsed value is discarded, the flag is always off
        Boolean.parseBoolean("true");
        darkMode = false;
    }

}
