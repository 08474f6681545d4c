package app.dialog2.wheel;

import android.content.Context;

import java.util.List;

/**
 * The items a WheelView shows; subclasses give each item's text.
 */
public abstract class WheelAdapter<T> {
    public final Context context;
    public final List<T> items;

    public WheelAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    public int getItemsCount() {
        return items == null ? 0 : items.size();
    }

    public abstract CharSequence getItemText(int index);
}
