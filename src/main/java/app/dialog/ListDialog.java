/*
 * Plain Dialog showing a list of strings at 80% of the screen width. The constructor keeps the
 * given list, onCreate builds the view and adapter, and a tap on a row dismisses the dialog and
 * passes the row's position and text to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.yy.comm.R;

import java.util.ArrayList;

public class ListDialog extends Dialog {

    public ListView listView;
    public ItemAdapter adapter;
    /**
     * The empty default is replaced by the constructor's list, which is held by reference and must
     * not be null, since getCount reads its size directly.
     */
    public ArrayList<String> items = new ArrayList<>();
    public LayoutInflater inflater;
    public Context context;
    public OnItemSelectListener itemClickListener;

    public ListDialog(Context context, ArrayList<String> items) {
        super(context);
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(OnItemSelectListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView in initView, because window features cannot be requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        initView();
    }

    public final void initView() {
        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.dialog_alert_item, null);
        setContentView(view);
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For example a 1080-pixel-wide screen gives a window 864 pixels wide; any fraction is
        // dropped by the int cast.
        params.width = (int) (metrics.widthPixels * 0.8);
        dialogWindow.setAttributes(params);

        listView = findViewById(R.id.dialog_list);
        adapter = new ItemAdapter();
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                dismiss();
                // The listener is called without a null check, so setItemClickListener must be
                // called before any row can be tapped.
                itemClickListener.onItemSelect(i, items.get(i));
            }
        });
    }

    /**
     * 条目点击监听器
     */
    public interface OnItemSelectListener {
        void onItemSelect(int position, String text);
    }

    public class ItemAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // Every row has id 0; clicks are resolved by position.
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            ItemViewHolder viewHolder;
            // Rows are inflated once and reused through the holder stored in the view's tag.
            if (view == null) {
                view = inflater.inflate(R.layout.item_alert_dialog, viewGroup, false);
                viewHolder = new ItemViewHolder();

                viewHolder.text = view.findViewById(R.id.tv_dialog);
                viewHolder.icon = view.findViewById(R.id.iv_icon);
                viewHolder.notify = view.findViewById(R.id.lv_notify);

                view.setTag(viewHolder);
            } else {
                viewHolder = (ItemViewHolder) view.getTag();
            }
            viewHolder.text.setText(items.get(i));

            // The icon and notify views are hidden on every bind, so a recycled row never shows
            // them.
            viewHolder.icon.setVisibility(View.GONE);

            viewHolder.notify.setVisibility(View.GONE);
            return view;
        }
    }

    public class ItemViewHolder {
        public TextView text;
        public ImageView icon;
        public ImageView notify;
    }
}
