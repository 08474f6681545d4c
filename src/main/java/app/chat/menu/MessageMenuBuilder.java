/*
 * Collects menu titles for a pressed message, each with an optional callback, and shows them in a
 * ListDialog. Titles keep their insertion order. Callbacks are keyed by title, so
 * MessageMenuClickHandler can look one up from the chosen title and otherwise fall back to
 * matching the title text.
 */
package app.chat.menu;

import android.content.Context;

import com.yy.imm.bean.LMessage;
import com.uupet.R;

import app.dialog.ListDialog;
import app.util2.CommonUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MessageMenuBuilder {

    public interface ItemClickListener {
        void onItemClick(Context context, int position, LMessage message);
    }

    public Context context;
    public ArrayList<String> items = new ArrayList<>();
    public Map<String, ItemClickListener> itemClicks = new HashMap<>();
    public ListDialog dialog;
    public ListDialog.OnItemSelectListener itemClickListener;

    public void addItem(String title, ItemClickListener clickListener) {
        items.add(title);
        if (clickListener != null) {
            // A duplicate title replaces the earlier callback. A null callback leaves the title
            // unmapped, so the handler's built-in branch for that title runs.
            itemClicks.put(title, clickListener);
        }
    }

    public MessageMenuBuilder(Context context) {
        this.context = context;
    }

    public MessageMenuBuilder addDefaultDelete() {
        // Adds Delete with no callback, so it is handled by the Delete branch of
        // MessageMenuClickHandler.
        return addDeleteItem(null);
    }

    public MessageMenuBuilder addDeleteItem(ItemClickListener itemClickListener) {
        addItem(CommonUtil.getString(R.string.Delete), itemClickListener);
        return this;
    }

    public MessageMenuBuilder setClickListener(ListDialog.OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
        return this;
    }

    public void show() {
        // The click listener must be set before show(). Each call builds a new dialog from the
        // current items.
        dialog = new ListDialog(context, items);
        if (itemClickListener != null) {
            dialog.setItemClickListener(itemClickListener);
        }
        dialog.show();
    }

    public Map<String, ItemClickListener> getItemClicks() {
        return itemClicks;
    }
}
