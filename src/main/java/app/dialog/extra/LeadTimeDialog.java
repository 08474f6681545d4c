/*
 * Bottom sheet that lets the user pick a lead time from a fixed wheel of five options, then
 * reports the choice as a label plus a minute count. initView builds the option list, binds it to
 * the wheel and wires the wheel and the two buttons. Wheel scrolls update selectedLabel and
 * selectedMinutes, and the confirm button hands that pair to the listener set through
 * setOnSelectListener before it dismisses the dialog.
 */
package app.dialog.extra;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.uupet.R;
import com.yy.comm.widget.wheelView.WheelView;

import app.dialog.BottomDialogFragment;
import app.dialog2.wheel.WheelAdapter;
import app.ui.binding2.LeadTimeDialogBinding;

import java.util.ArrayList;
import java.util.List;

public class LeadTimeDialog extends BottomDialogFragment {
    public Context context;
    public OnLeadTimeSelectedListener listener;
    public LeadTimeDialogBinding binding;
    /**
     * Defaults match the first wheel option (zero minutes), so confirming without scrolling
     * reports that option.
     */
    public String selectedLabel = "不提前";
    public int selectedMinutes = 0;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_lead_time;
    }

    public interface OnLeadTimeSelectedListener {
        void onSelected(String label, int minutes);
    }

    public static class LeadTimeOption {
        public String name;
        public int minutes;

        public LeadTimeOption(String name, int minutes) {
            this.name = name;
            this.minutes = minutes;
        }

        public String getName() {
            return name;
        }

        public static int getMinutes(LeadTimeOption one) {
            return one.minutes;
        }
    }

    /**
     * Each wheel row shows an option's name. The index is a position in the list given to the
     * constructor, which is the same list onWheelChanged indexes.
     */
    public class LeadTimeAdapter extends WheelAdapter<LeadTimeOption> {

        public LeadTimeAdapter(Context context, List<LeadTimeOption> mList) {
            super(context, mList);
        }

        @Override
        public CharSequence getItemText(int index) {
            return items.get(index).getName();
        }
    }

    public LeadTimeDialog(Context context) {
        this.context = context;
    }

    public void show(FragmentManager fragmentManager) {
        showAllowingStateLoss(fragmentManager, "BottomLeadTimeDialog");
    }

    public void setOnSelectListener(OnLeadTimeSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public void initView() {
        super.initView();
        binding = LeadTimeDialogBinding.bind(contentView);
        List<LeadTimeOption> mList = new ArrayList<>();
        mList.add(new LeadTimeOption("不提前", 0));
        mList.add(new LeadTimeOption("提前30分钟", 30));
        mList.add(new LeadTimeOption("提前1小时", 60));
        mList.add(new LeadTimeOption("提前2小时", 120));
        // Two days in minutes: 2 * 24 * 60 = 2880.
        mList.add(new LeadTimeOption("提前2天", 2 * 24 * 60));

        binding.wheelView.setCurrentItem(0);
        binding.wheelView.setVisibleItems(5);
        binding.wheelView.setViewAdapter(new LeadTimeAdapter(context, mList));

        // A null label, or one equal to the first option's, is reset to the first option. Any
        // other preset label and minute count are kept as they are.
        if (selectedLabel == null || selectedLabel.equals("不提前")) {
            selectedLabel = mList.get(0).getName();
            selectedMinutes = LeadTimeOption.getMinutes(mList.get(0));
        }

        binding.wheelView.addChangingListener((wheel, oldValue, newValue) -> onWheelChanged(mList, wheel, oldValue, newValue));
        binding.submitText.setOnClickListener(this::onConfirmClick);
        binding.cancelText.setOnClickListener(this::onCancelClick);
    }

    /**
     * newValue is the wheel's new index into mList; for example, scrolling to index 2 sets the
     * third label and 60 minutes.
     */
    private void onWheelChanged(List mList, WheelView wheel, int oldValue, int newValue) {
        selectedLabel = ((LeadTimeOption) mList.get(newValue)).getName();
        selectedMinutes = LeadTimeOption.getMinutes((LeadTimeOption) mList.get(newValue));
    }

    private void onConfirmClick(View view) {
        // With no listener set, the click returns early and the dialog stays open.
        if (listener == null) {
            return;
        }
        // An empty label skips the callback, but the dialog is still dismissed.
        if (!TextUtils.isEmpty(selectedLabel)) {
            listener.onSelected(selectedLabel, selectedMinutes);
        }
        dismissDialog();
    }

    private void onCancelClick(View view) {
        dismissDialog();
    }
}
