/*
 * Exposes a feature switch; isEnabled is hard-coded to return false.
 */
package app.audio;

/**
 * 功能开关，当前始终关闭
 */
public class FeatureGate {

    public static boolean isEnabled() {
        return false;
    }
}
