package app.ui.wheel.listener;

import com.yy.eco.ui.widget.dialog.pikview.WheelView;

/**
 * Neither callback carries an item index; read the position from the wheel passed in.
 */
public interface WheelScrollListener {

	/**
	 * Callback method to be invoked when scrolling started.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollStart(WheelView wheel);

	/**
	 * Callback method to be invoked when scrolling ended.
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed.
	 */
	void onScrollEnd(WheelView wheel);
}
