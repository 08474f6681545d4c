/*
 * Shows a bottom sheet with a wheel of eight repeat-cycle choices and reports the chosen one to a
 * DayTimeListener. The first choice means no cycle and has value 0; the rest are 1 to 7 days, each
 * with the same number as its value. setupViews builds the entry list and hands it to the wheel
 * through DayTimeAdapter. A change listener keeps selectedText and selectedValue in step with the
 * wheel index. The confirm button passes those two fields to the listener, and cancel only
 * dismisses.
 */
package app.dialog.extra;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.uupet.R;

import app.dialog.BottomDialogFragment;
import app.dialog2.wheel.WheelAdapter;
import app.ui.binding2.DayTimePickerBinding;

import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.List;

//添加重复周期
public class DayTimeDialog extends BottomDialogFragment {

    /**
     * Public, so a caller can preset a choice before showing. A preset other than the default
     * survives setupViews, although the wheel itself still starts on the first item.
     */
    public String selectedText = "不设置周期";
    public int selectedValue = 0;
    public Context context;
    public DayTimePickerBinding viewBinding;
    public DayTimeListener clickListener;

    public DayTimeDialog(Context context) {
        this.context = context;

    }

    public void show(FragmentManager manager) {
        this.show(manager, "BottomDayTimeDialog");
    }

    public void setClickListener(DayTimeListener click) {
        clickListener = click;

    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_day_time;
    }


    @Override
    public void setupViews() {
        super.setupViews();

        viewBinding = DayTimePickerBinding.inflateDefault(rootView);

        // Entry i of this list sits at wheel index i, so the changing listener can index it
        // directly with newValue. For example, index 3 gives "3天" with value 3.
        final List<DayTimeEntry> mList = new ArrayList();
        ((List) mList).add(new DayTimeEntry("不设置周期", 0));
        ((List) mList).add(new DayTimeEntry("1天", 1));
        ((List) mList).add(new DayTimeEntry("2天", 2));
        ((List) mList).add(new DayTimeEntry("3天", 3));
        ((List) mList).add(new DayTimeEntry("4天", 4));
        ((List) mList).add(new DayTimeEntry("5天", 5));
        ((List) mList).add(new DayTimeEntry("6天", 6));
        ((List) mList).add(new DayTimeEntry("7天", 7));

        viewBinding.wheelView.setCurrentItem(0);
        viewBinding.wheelView.setVisibleItems(5);
        viewBinding.wheelView.setViewAdapter(new DayTimeAdapter(context, (List) mList));

        //设置默认选中 （本地选中）
        if (selectedText == null || selectedText.equals("不设置周期")) {
            selectedText = ((DayTimeEntry) ((List) mList).get(0)).getText();
            selectedValue = DayTimeEntry.getStatus((DayTimeEntry) ((List) mList).get(0));

        }


        viewBinding.wheelView.addChangingListener((wheel, oldValue, newValue) -> {
            selectedText = ((DayTimeEntry) ((List) mList).get(newValue)).getText();
            selectedValue = DayTimeEntry.getStatus((DayTimeEntry) ((List) mList).get(newValue));


        });
        // 确认
        viewBinding.submitText.setOnClickListener(view -> {
            // setClickListener must be called before confirm is pressed. Dismissal sits inside
            // this null check, so without a listener the confirm button leaves the dialog open.
            if (clickListener != null) {
                if (!TextUtils.isEmpty(selectedText)) {
                    clickListener.onSelected(selectedText, selectedValue);
                }
                dismissSelf();
            }
        });
        // 取消
        viewBinding.cancelText.setOnClickListener(view -> {

            dismissSelf();
        });


    }

    public interface DayTimeListener {

        void onSelected(String text, int  val);

    }


    public class DayTimeEntry {
        public int status = 0;
        public String text;

        public DayTimeEntry(String name, int status) {
            this.text = name;
            this.status = status;

        }

        public String getText() {
            return text;
        }

        public static int getStatus(DayTimeEntry bean) {
            return bean.status;
        }
    }

    public class DayTimeAdapter extends WheelAdapter<DayTimeEntry> {


        public DayTimeAdapter(Context context, List<DayTimeEntry> list) {
            super(context, list);
        }

        @Override
        @NonNull
        public CharSequence getItemText(int index) {
            return (CharSequence) ((DayTimeEntry) this.items.get(index)).getText();
        }


    }
}
