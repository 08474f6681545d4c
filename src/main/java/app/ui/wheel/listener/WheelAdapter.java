/*
 * List-backed wheel data that gives item text by index, the item count, and a maximum text length
 * the caller supplies.
 */
package app.ui.wheel.listener;

import java.util.ArrayList;

public class WheelAdapter implements WheelDataSource {

	public ArrayList<WheelItem> items;
	public int length;

	/**
	 * Constructor
	 * 
	 * @param items
	 *            the datasource for wheel view
	 */
	public WheelAdapter(ArrayList<WheelItem> items, int longestText) {
		this.items = items;
		this.length = longestText;
	}

	public String getItem(int index) {
		// Out-of-range indexes such as -1 or items.size() return null instead of throwing.
		if (index >= 0 && index < items.size()) {
			return items.get(index).getText();
		}
		return null;
	}

	public int getItemCount() {
		return items.size();
	}

	public int getMaxLength() {
		return length;
	}


}
