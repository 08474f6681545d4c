package app.ui.wheel.listener;

/**
 * One entry of a WheelAdapter: the text the wheel shows for it.
 */
public interface WheelItem {
	String getText();
}
