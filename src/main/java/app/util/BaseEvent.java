package app.util;

import com.jeremyliao.liveeventbus.core.LiveEvent;

/**
 * Base of the app's LiveEventBus events (each subclass is its own channel).
 */
public class BaseEvent implements LiveEvent {
}
