/*
 * Data binding for a day chart layout that copies six text values from a HealthyViewModel into
 * text views. setData or a change in an observed property ORs a bit into pendingFlags and requests
 * a rebind; executeBindings later takes and clears those bits and refreshes only the views whose
 * mask matches. Views with no bound value are located through viewIdMap and handed to
 * DayChartBindingBase, which keeps the text views this class writes to. All access to pendingFlags
 * is synchronized on the binding.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.uupet.R;

public class DayChartBinding extends DayChartBindingBase {

    /**
     * Maps IDs of views that carry no bound value to slots 8 to 16 of the bindings array;
     * mapBindings fills slots 0 to 7 from tagged views, which is why the constructor clears those
     * tags.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.layout_empty, 8);
        viewIdMap.put(R.id.layout_motion_share, 9);
        viewIdMap.put(R.id.imageView, 10);
        viewIdMap.put(R.id.ivAfterDay, 11);
        viewIdMap.put(R.id.tvShowDay, 12);
        viewIdMap.put(R.id.ivBeforeDay, 13);
        viewIdMap.put(R.id.aaChartView, 14);
        viewIdMap.put(R.id.rv_day_desc, 15);
        viewIdMap.put(R.id.rv_label_evaluation, 16);
    }

    public final LinearLayout rootLayout;
    public final TextView unitText;
    public final TextView refreshTimeText;
    /**
     * Starts as -1, all bits set, so hasPendingBindings reports true before the first bind. Bits
     * 0x1 to 0x40 belong to the data object and its properties, and 0x80 is the invalidate-all
     * bit.
     */
    public long pendingFlags = -1L;
    public DayChartBinding(DataBindingComponent bindingComponent, View root) {
        // The array size of 17 is one more than the highest slot index, 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }

    /**
     * The local field count is 1 because only the view model is observed, at local field 0. Slot 8
     * goes through EmptyViewBinding.bind only when present, so a layout without that view yields
     * null for layoutEmpty.
     */
    public DayChartBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (com.github.aachartmodel.aainfographics.aachartcreator.AAChartView) bindings[14]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , bindings[8] != null ? EmptyViewBinding.bind((View) bindings[8]) : null
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[12]
        );
        // Drops the binding tags of the resolved views so their tag slot is left empty after
        // mapping.
        this.chartBackground.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.unitText = (android.widget.TextView) bindings[6];
        this.unitText.setTag(null);
        this.refreshTimeText = (android.widget.TextView) bindings[7];
        this.refreshTimeText.setTag(null);
        this.labelSolution.setTag(null);
        this.nickName.setTag(null);
        this.dayText.setTag(null);
        this.durationText.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Schedules the first full bind, so every text is filled before the binding is used.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x80 appears in every mask of executeBindings, so all six texts are refreshed on the
            // next pass.
            pendingFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (pendingFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(app.health.ui.HealthDetailsFragment.HealthyViewModel Data) {
        // Observes the new view model as local field 0 and replaces any earlier registration; its
        // property changes then arrive in onFieldChange.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            pendingFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * Only local field 0 exists; returning true makes the base request a rebind, and any other
     * field ID returns false.
     */
    @Override
    public boolean onFieldChange(int LocalFieldId, Object object, int fieldId) {
        switch (LocalFieldId) {
            case 0 :
                app.health.ui.HealthDetailsFragment.HealthyViewModel changedData = (app.health.ui.HealthDetailsFragment.HealthyViewModel) object;
                return onChangeData(fieldId);
        }
        return false;
    }
    // Marks the dirty bit that belongs to the changed property of data.
    public final boolean onChangeData(int fieldId) {
        // Field ID 0 stands for all properties, so it sets 0x1, the bit that every mask in
        // executeBindings also contains.
        if (fieldId == 0) {
            synchronized (this) {
                    pendingFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 15) {
            synchronized (this) {
                    pendingFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    pendingFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 37) {
            synchronized (this) {
                    pendingFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 4) {
            synchronized (this) {
                    pendingFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized (this) {
                    pendingFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized (this) {
                    pendingFlags |= 0x40L;
            }
            return true;
        }
        // Unknown property IDs set no bit and return false, so they cause no rebind.
        return false;
    }

    @Override
    public void executeBindings() {
        // Takes the flags and zeroes them under the lock, so a change arriving during the pass
        // sets fresh bits and schedules another bind instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0;
        }
        java.lang.String dataLabelCopy = null;
        java.lang.String dataLabel = null;
        java.lang.String dataWeeksvAerage = null;
        java.lang.String dataRefreshDataTime = null;
        java.lang.String dataUnit = null;
        app.health.ui.HealthDetailsFragment.HealthyViewModel data = this.data;
        java.lang.String dataAverage = null;

        // 0xff covers all eight bits; with no bit set, no getter runs.
        if ((dirtyFlags & 0xffL) != 0) {



                // Each mask is 0x80, plus 0x1, plus the bit of one property. For example, a change
                // to property 35 sets 0x20, only 0xa1 matches, so only getAverageUnit is read and
                // only unitText is set.
                if ((dirtyFlags & 0x85L) != 0) {
                        // With data null the strings stay null and the matching views are given
                        // null text.
                        if (data != null) {
                            dataLabelCopy = data.getLabelCopy();
                        }
                }
                if ((dirtyFlags & 0x83L) != 0) {
                        if (data != null) {
                            dataLabel = data.getLabel();
                        }
                }
                if ((dirtyFlags & 0x89L) != 0) {
                        if (data != null) {
                            dataWeeksvAerage = data.getAverageTitle();
                        }
                }
                if ((dirtyFlags & 0xc1L) != 0) {
                        if (data != null) {
                            dataRefreshDataTime = data.getUpdateTime();
                        }
                }
                if ((dirtyFlags & 0xa1L) != 0) {
                        if (data != null) {
                            dataUnit = data.getAverageUnit();
                        }
                }
                if ((dirtyFlags & 0x91L) != 0) {
                        if (data != null) {
                            dataAverage = data.getAverageValue();
                        }
                }
        }
        // Views are written only after all values are read, each under the same mask as its
        // getter.
        if ((dirtyFlags & 0xa1L) != 0) {

            TextViewBindingAdapter.setText(this.unitText, dataUnit);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.refreshTimeText, dataRefreshDataTime);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            TextViewBindingAdapter.setText(this.labelSolution, dataLabelCopy);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            TextViewBindingAdapter.setText(this.nickName, dataLabel);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            TextViewBindingAdapter.setText(this.dayText, dataWeeksvAerage);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            TextViewBindingAdapter.setText(this.durationText, dataAverage);
        }
    }
}
