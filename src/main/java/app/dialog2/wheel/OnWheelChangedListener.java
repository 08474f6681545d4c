package app.dialog2.wheel;

import com.yy.comm.widget.wheelView.WheelView;

/**
 * Receives both the previous and the new current index, so a listener can compare them without
 * keeping its own state.
 */
public interface OnWheelChangedListener {

	/**
	 * Callback method to be invoked when current item changed
	 * 
	 * @param wheel
	 *            the wheel view whose state has changed
	 * @param oldValue
	 *            the old current item index
	 * @param newValue
	 *            the new current item index
	 */
	void onChanged(WheelView wheel, int oldValue, int newValue);
}
