package app.locator;

/**
 * Marker type returned by ServiceLocator.getTask; it declares no methods.
 */
public interface Task {
}
