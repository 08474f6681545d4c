/*
 * Binds a SleepViewModel to the sleep detail layout and routes taps on the sleep quality view back
 * to that model. setData registers the model as observed field 0, sets bit 0x1 and requests a
 * rebind. A later change reported with fieldId 0 sets the same bit through onFieldChange and
 * onDataFieldChanged. executeBindings takes the flags under the lock, reads ten strings from the
 * model and writes them into ten text views, and attaches the click listener only when bit 0x2 is
 * set.
 */
package app.ui.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.health.ui.SleepFragment;
import app.ui.listener.BindingClickListener;
import com.uupet.R;

public class SleepDetailBinding extends SleepDayBinding implements BindingClickListener.ClickCallback {

    /**
     * Ids fill slots 14 to 36, and slots 0 to 13 hold bound views that have no entry in this
     * table. The largest index, 36, is why mapBindings is asked for 37 slots.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(R.id.layout_empty, 14);
        viewIndexes.put(R.id.layout_weeks_empty, 15);
        viewIndexes.put(R.id.layout_days, 16);
        viewIndexes.put(R.id.ivAfterSleepDay, 17);
        viewIndexes.put(R.id.tvShowSleepDay, 18);
        viewIndexes.put(R.id.ivBeforeSleepDay, 19);
        viewIndexes.put(R.id.aaChartView, 20);
        viewIndexes.put(R.id.image_sleep, 21);
        viewIndexes.put(R.id.text_sleep, 22);
        viewIndexes.put(R.id.layout_rest, 23);
        viewIndexes.put(R.id.image_fall_sleep, 24);
        viewIndexes.put(R.id.text_fall_sleep, 25);
        viewIndexes.put(R.id.text_wake_time, 26);
        viewIndexes.put(R.id.text_wake_stute, 27);
        viewIndexes.put(R.id.layout_weeks, 28);
        viewIndexes.put(R.id.ivWeeksAfterDay, 29);
        viewIndexes.put(R.id.tvWeeksDay, 30);
        viewIndexes.put(R.id.ivWeeksBeforeDay, 31);
        viewIndexes.put(R.id.aaWeeksChartView, 32);
        viewIndexes.put(R.id.imageView, 33);
        viewIndexes.put(R.id.tv_weeks_average, 34);
        viewIndexes.put(R.id.rv_day_desc, 35);
        viewIndexes.put(R.id.rv_label_evaluation, 36);
    }
    public final LinearLayout layoutSleepSummary;
    public final LinearLayout layoutSleepStatus;
    public final TextView tvUnit;
    public final TextView tvWeeksTime;
    /**
     * Created once in the constructor, with this binding as its ClickCallback and sourceId 1, and
     * reused by every pass that attaches it.
     */
    public final View.OnClickListener clickCallback;
    public final TextView tvSleepDuration;
    public final TextView tvSleepTime;
    public final TextView tvWakeUpTime;
    public final TextView tvWakeUpStatus;
    public final TextView tvRefreshTime;
    /**
     * Bit 0x1 means the model or its fields changed and all texts need rewriting. Bit 0x2 is set
     * only by invalidateAll() and also attaches the click listener. Starting at -1L sets every bit, so the
     * binding counts as pending from the start.
     */
    public long dirtyFlags = -1L;

    public SleepDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 37, null, viewIndexes));
    }

    public SleepDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the observed-field count; onFieldChange() handles only localFieldId 0. Slots 14 and 15 are
        // include layouts: they are wrapped with EmptyViewBinding only when present, so a
        // missing view gives null rather than a failed bind.
        super(bindingComponent, root, 1
                , (com.github.aachartmodel.aainfographics.aachartcreator.AAChartView) bindings[20]
                , (com.github.aachartmodel.aainfographics.aachartcreator.AAChartView) bindings[32]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.ImageView) bindings[33]
                , (android.widget.ImageView) bindings[17]
                , (android.widget.ImageView) bindings[19]
                , (android.widget.ImageView) bindings[29]
                , (android.widget.ImageView) bindings[31]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[16]
                , bindings[14] != null ? EmptyViewBinding.bind((android.view.View) bindings[14]) : null
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[28]
                , bindings[15] != null ? EmptyViewBinding.bind((android.view.View) bindings[15]) : null
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[35]
                , (androidx.recyclerview.widget.RecyclerView) bindings[36]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[27]
                , (android.widget.TextView) bindings[26]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[18]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[34]
                , (android.widget.TextView) bindings[30]
        );
        // layoutContent, tvPetLabel, tvPetNickName, tvDuration and tvSleepQuality come from the
        // base class. The super call must have set them, or these setTag calls throw
        // NullPointerException.
        this.layoutContent.setTag(null);
        this.layoutSleepSummary = (android.widget.LinearLayout) bindings[0];
        this.layoutSleepSummary.setTag(null);
        this.layoutSleepStatus = (android.widget.LinearLayout) bindings[1];
        this.layoutSleepStatus.setTag(null);
        this.tvUnit = (android.widget.TextView) bindings[12];
        this.tvUnit.setTag(null);
        this.tvWeeksTime = (android.widget.TextView) bindings[13];
        this.tvWeeksTime.setTag(null);
        this.tvSleepDuration = (android.widget.TextView) bindings[2];
        this.tvSleepDuration.setTag(null);
        this.tvSleepTime = (android.widget.TextView) bindings[3];
        this.tvSleepTime.setTag(null);
        this.tvWakeUpTime = (android.widget.TextView) bindings[4];
        this.tvWakeUpTime.setTag(null);
        this.tvWakeUpStatus = (android.widget.TextView) bindings[5];
        this.tvWakeUpStatus.setTag(null);
        this.tvRefreshTime = (android.widget.TextView) bindings[6];
        this.tvRefreshTime.setTag(null);
        this.tvPetLabel.setTag(null);
        this.tvPetNickName.setTag(null);
        this.tvDuration.setTag(null);
        this.tvSleepQuality.setTag(null);
        setRootTag(root);
        // The listener must exist before the first executeBindings() pass attaches it to tvSleepQuality. The
        // sourceId 1 is not checked in onViewClick.
        clickCallback = new BindingClickListener(this, 1);
        // Must come last. It sets bit 0x2, which is what makes the first pass attach clickCallback
        // to tvSleepQuality.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This replaces any pending bits with 0x2 alone. That still refreshes every text, because
        // executeBindings() tests 0x3, and it re-attaches the click listener.
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The order of steps matters. updateRegistration(0, data) makes the model observed field 0, so
     * its changes reach onFieldChange as localFieldId 0. Bit 0x1 is then OR-ed in rather than
     * assigned, so a pending 0x2 from invalidateAll survives. Property listeners are told through
     * notifyPropertyChanged(9) before the rebind is requested.
     */
    @Override
    public void setData(SleepFragment.SleepViewModel data) {
        updateRegistration(0, data);
        this.sleepData = data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    /**
     * The observable is cast, but the result rests on fieldId alone, through onDataFieldChanged.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0:
                SleepFragment.SleepViewModel data = (SleepFragment.SleepViewModel) observable;
                return onDataFieldChanged(fieldId);
        }
        return false;
    }

    /**
     * fieldId 0 is the data binding id for a change of the whole object. Such a change marks bit
     * 0x1 and returns true. A change reported under any other fieldId sets no bit and returns
     * false, so the texts keep their old values until setData or invalidateAll.
     */
    public final boolean onDataFieldChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and zeroed under the lock, so a change that arrives during this
        // pass sets fresh bits for a later pass instead of being cleared by this one.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataLabel = null;
        java.lang.String dataWakeUpStatus = null;
        java.lang.String dataRefreshDataTime = null;
        java.lang.String dataUnit = null;
        // The model is read into a local once, so the whole pass works with one object even if
        // setData replaces it meanwhile.
        app.health.ui.SleepFragment.SleepViewModel data = sleepData;
        java.lang.String dataAverage = null;
        java.lang.String dataLabelCopy = null;
        java.lang.String dataSleepTime = null;
        java.lang.String dataWeeksDataTime = null;
        String dataSleepDurationTime = null;
        String dataWakeUpTime = null;

        // For example, setData alone leaves the flags at 0x1. Then 0x1 & 0x3 = 1, so the texts
        // refresh, but 0x1 & 0x2 = 0, so the listener is not attached again.
        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model every string stays null, and the block below still runs, writing
            // null into each text view.
            if (data != null) {
                // read data.label
                dataLabel = data.getLabel();
                // read data.sleepState
                dataWakeUpStatus = data.getSleepState();
                // read data.remark
                dataRefreshDataTime = data.getRemark();
                // read data.unit
                dataUnit = data.getUnit();
                // read data.average
                dataAverage = data.getAverage();
                // read data.labelCopy
                dataLabelCopy = data.getLabelCopy();
                // read data.sleepTime
                dataSleepTime = data.getSleepTime();
                // read data.updateTime
                dataWeeksDataTime = data.getUpdateTime();
                // read data.duration
                dataSleepDurationTime = data.getDuration();
                // read data.wakeUpTime
                dataWakeUpTime = data.getWakeUpTime();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The names do not match one to one. The update time goes to tvWeeksTime, the remark
            // to tvRefreshTime, the sleep state to tvWakeUpStatus, labelCopy to tvPetLabel, label
            // to tvPetNickName and average to tvDuration.
            TextViewBindingAdapter.setText(this.tvUnit, dataUnit);

            TextViewBindingAdapter.setText(this.tvWeeksTime, dataWeeksDataTime);

            TextViewBindingAdapter.setText(this.tvSleepDuration, dataSleepDurationTime);
            TextViewBindingAdapter.setText(this.tvSleepTime, dataSleepTime);
            TextViewBindingAdapter.setText(this.tvWakeUpTime, dataWakeUpTime);
            TextViewBindingAdapter.setText(this.tvWakeUpStatus, dataWakeUpStatus);
            TextViewBindingAdapter.setText(this.tvRefreshTime, dataRefreshDataTime);
            TextViewBindingAdapter.setText(this.tvPetLabel, dataLabelCopy);
            TextViewBindingAdapter.setText(this.tvPetNickName, dataLabel);
            TextViewBindingAdapter.setText(this.tvDuration, dataAverage);
        }
        // This runs only on a pass that includes bit 0x2, which comes from invalidateAll(), not on every
        // setData.
        if ((dirtyFlags & 0x2L) != 0) {
            this.tvSleepQuality.setOnClickListener(this.clickCallback);
        }
    }

    /**
     * sourceId is not checked, so every click routed here is treated as a tap on the sleep quality
     * view.
     */
    @Override
    public final void onViewClick(int sourceId, View view) {
        // The field is copied to a local, so the null test and the showTip call see the same
        // object. A tap before setData, or after setData(null), does nothing.
        app.health.ui.SleepFragment.SleepViewModel sleepData = this.sleepData;
        // data != null
        boolean sleepDataJavaLangObjectNull = false;


        sleepDataJavaLangObjectNull = (sleepData) != (null);
        if (sleepDataJavaLangObjectNull) {


            sleepData.showTip(view);
        }
    }
}
