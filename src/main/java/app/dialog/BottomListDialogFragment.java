/*
 * Bottom sheet listing strings with a cancel row. showWithItems stores the list and shows the
 * dialog. When the view is created, initView binds the layout and attaches an adapter that reads
 * the stored list on each call. It also wires each item tap to dismiss the dialog and then report
 * the position and text to the listener.
 */
package app.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.yy.comm.R;

import app.ui.binding.ListCancelBinding;

import androidx.fragment.app.FragmentManager;

import java.util.List;

public class BottomListDialogFragment extends BottomDialogFragment {

    public ListCancelBinding binding;
    public ListAdapter adapter;
    public List<String> items;
    public OnItemClickListener listener;



    /**
     * Returns this so it can be chained after newInstance; the listener may be null, in which case
     * item taps only dismiss.
     */
    public BottomListDialogFragment setListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }

    public static BottomListDialogFragment newInstance() {
        return new BottomListDialogFragment();
    }

    public void showWithItems(FragmentManager manager, String tag, List<String> items) {
        // Items must be assigned before show so the adapter created in initView sees them. The list
        // is held by reference.
        this.items=items;
        show(manager, tag);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_bottom_item_dialog;
    }

    @Override
    public void initView() {
        // Overrides the base initView without calling it, so setupViews does not run for this
        // class.
        binding = ListCancelBinding.bind(contentView);
        adapter = new ListAdapter();
        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Dismisses first, then reports; for example tapping the third row gives position
                // 2 and items.get(2).
                dismissAllowingStateLoss();
                if (listener != null) {
                    listener.onItemClick(i, items.get(i));
                }
            }
        });
        binding.textCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
    }


    public class ListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows no rows, so getItem and getView, which read items directly, are
            // then never asked for a position.
            return items == null ? 0 : items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0; item clicks use the position, not the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return getItemView(position, convertView, parent);
        }
    }


    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextViewHolder viewHolder;
        // Rows are inflated once and reused, with the holder that caches the TextView kept in the
        // view's tag.
        if (convertView == null) {
            convertView = this.getLayoutInflater().inflate(R.layout.item_dialog, parent, false);
            viewHolder = new TextViewHolder();

            viewHolder.text = convertView.findViewById(R.id.text_desc);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (TextViewHolder) convertView.getTag();
        }
        viewHolder.text.setText(items.get(position));
        return convertView;
    }

    public class TextViewHolder {
        public TextView text;
    }


    public interface OnItemClickListener {
        /**
         * 条目点击的回调
         */
        void onItemClick(int position, String text);
    }
}
