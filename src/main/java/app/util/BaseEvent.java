package app.util;

/**
 * Base of the app's LiveEventBus events (each subclass is its own channel).
 */
public class BaseEvent {
}
