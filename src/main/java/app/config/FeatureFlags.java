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

    /**
     * Test environment: the HTTP backend is the one {@link #apiBaseUrl} names.
     */
    public static final boolean enabled = true;

    /**
     * Base URL of the test environment's HTTP backend: the Java property uupet.api, else port 41000 of this machine.
     */
    public static final String apiBaseUrl = System.getProperty("uupet.api", "http://127.0.0.1:41000/");

}
