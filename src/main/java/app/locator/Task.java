package app.locator;

/**
 * The store of the new-message cursor, returned by ServiceLocator.getTask.
 */
public interface Task {
    /**
     * Keeps the larger of MsgOffsetTracker's cursor and the stored one, and returns it.
     */
    long updateOffset();
}
