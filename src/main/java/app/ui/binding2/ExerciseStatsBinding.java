/*
 * Shows a weekly activity summary. Steps, activity time, rest time, calories and distance texts
 * come from a WeekSummaryViewModel, and the four stat icons raise tip actions on it. setData
 * registers the model and marks bit 0x1. invalidateAll marks bit 0x2. executeBindings then sets
 * the five texts when either bit is set, and attaches the click listeners only when 0x2 is set.
 * Field changes reported for the registered model set 0x1 again, so the texts refresh without the
 * listeners being reattached. Clicks go through onViewClick, which switches on the id each
 * listener was created with.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.pet.calendar.PetWeekFragment.WeekSummaryViewModel;
import app.ui.listener.BindingClickListener;
import com.uupet.R;

public class ExerciseStatsBinding extends TrackerBinding implements BindingClickListener.ClickCallback {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Slots 10 to 28 are found by view id; slots 0 to 9 are absent from this map and are read
        // straight into this class's own fields.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_page_back, 10);
        sViewsWithIds.put(R.id.view_pager, 11);
        sViewsWithIds.put(R.id.bar_view, 12);
        sViewsWithIds.put(R.id.image_page_forward, 13);
        sViewsWithIds.put(R.id.text_step, 14);
        sViewsWithIds.put(R.id.progress_bar, 15);
        sViewsWithIds.put(R.id.text_progress, 16);
        sViewsWithIds.put(R.id.layout_active, 17);
        sViewsWithIds.put(R.id.image_active, 18);
        sViewsWithIds.put(R.id.text_activie, 19);
        sViewsWithIds.put(R.id.layout_rest, 20);
        sViewsWithIds.put(R.id.image_rest, 21);
        sViewsWithIds.put(R.id.text_rest, 22);
        sViewsWithIds.put(R.id.layout_calorie, 23);
        sViewsWithIds.put(R.id.image_calorie, 24);
        sViewsWithIds.put(R.id.text_calorie, 25);
        sViewsWithIds.put(R.id.layout_distance, 26);
        sViewsWithIds.put(R.id.image_distance, 27);
        sViewsWithIds.put(R.id.text_distance, 28);
    }

    // views
    @NonNull
    public final androidx.core.widget.NestedScrollView scrollView;
    @NonNull
    public final android.widget.TextView averageStepsText;
    @NonNull
    public final android.widget.ImageView activeImage;
    @NonNull
    public final android.widget.TextView activityTimeText;
    @NonNull
    public final android.widget.ImageView restImage;
    @NonNull
    public final android.widget.TextView restTimeText;
    @NonNull
    public final android.widget.ImageView calorieImage;
    @NonNull
    public final android.widget.TextView calorieText;
    @NonNull
    public final android.widget.ImageView distanceImage;
    @NonNull
    public final android.widget.TextView totalDistanceText;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener distanceClickListener;
    @Nullable
    public final android.view.View.OnClickListener restClickListener;
    @Nullable
    public final android.view.View.OnClickListener calorieClickListener;
    @Nullable
    public final android.view.View.OnClickListener activeClickListener;

    public ExerciseStatsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 29 is the slot count, covering indices 0 to 28.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, null, sViewsWithIds));
    }

    public ExerciseStatsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 passed here is the number of observed objects. It matches the single registration
        // slot 0 used by setData and onFieldChange.
        super(bindingComponent, root, 1
                , (com.yy.eco.ui.movement.widget.TrackerBarView) bindings[12]
                , (android.widget.ImageView) bindings[18]
                , (android.widget.ImageView) bindings[24]
                , (android.widget.ImageView) bindings[27]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.RelativeLayout) bindings[17]
                , (android.widget.RelativeLayout) bindings[23]
                , (android.widget.RelativeLayout) bindings[26]
                , (android.widget.RelativeLayout) bindings[20]
                , (com.yy.comm.widget.CircleProgress) bindings[15]
                , (android.widget.TextView) bindings[19]
                , (android.widget.TextView) bindings[25]
                , (android.widget.TextView) bindings[28]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[22]
                , (android.widget.TextView) bindings[14]
                , (androidx.viewpager.widget.ViewPager) bindings[11]
        );
        this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
        // Each view kept in slots 0 to 9 has its tag cleared after lookup, and the root then gets
        // the binding's tag from setRootTag.
        this.scrollView.setTag(null);
        this.averageStepsText = (android.widget.TextView) bindings[1];
        this.averageStepsText.setTag(null);
        this.activeImage = (android.widget.ImageView) bindings[2];
        this.activeImage.setTag(null);
        this.activityTimeText = (android.widget.TextView) bindings[3];
        this.activityTimeText.setTag(null);
        this.restImage = (android.widget.ImageView) bindings[4];
        this.restImage.setTag(null);
        this.restTimeText = (android.widget.TextView) bindings[5];
        this.restTimeText.setTag(null);
        this.calorieImage = (android.widget.ImageView) bindings[6];
        this.calorieImage.setTag(null);
        this.calorieText = (android.widget.TextView) bindings[7];
        this.calorieText.setTag(null);
        this.distanceImage = (android.widget.ImageView) bindings[8];
        this.distanceImage.setTag(null);
        this.totalDistanceText = (android.widget.TextView) bindings[9];
        this.totalDistanceText.setTag(null);
        setRootTag(root);
        // listeners
        distanceClickListener = new BindingClickListener(this, 4);
        restClickListener = new BindingClickListener(this, 2);
        calorieClickListener = new BindingClickListener(this, 3);
        activeClickListener = new BindingClickListener(this, 1);
        // Running last means the listener fields already exist when the first executeBindings
        // attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x2 also drops a pending 0x1. Nothing is lost, because the 0x3 mask in
            // executeBindings refreshes the texts for either bit.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the all-ones start value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setData(@Nullable WeekSummaryViewModel Data) {
        // Registering under local id 0 routes later change notices from this model to
        // onFieldChange case 0. A null model leaves nothing observed.
        updateRegistration(0, Data);
        this.data = Data;
        synchronized (this) {
            // OR keeps a pending 0x2. For example, after construction the flags are 0x2, and
            // setData makes them 0x3, so the next pass sets both the texts and the listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the property with id 9 changed.
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local id 0, the model set in setData, is observed; any other id is reported as
        // unhandled.
        switch (localFieldId) {
            case 0: {
                WeekSummaryViewModel changedData = (WeekSummaryViewModel) object;
                return onDataFieldChanged(fieldId);
            }
        }
        return false;
    }

    public final boolean onDataFieldChanged(int fieldId) {
        // Only field id 0 marks the texts dirty and returns true; other field ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing under the same lock means a flag set during this pass survives for
        // the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataCaloriesText = null;
        java.lang.String dataStepsText = null;
        java.lang.String dataSportTimeText = null;
        java.lang.String dataRestTimeText = null;
        WeekSummaryViewModel data = this.data;
        java.lang.String dataDistanceText = null;

        if ((dirtyFlags & 0x3L) != 0) {

            // With a null model all five strings stay null, so the texts are set to null, not left
            // at their old values.
            if (data != null) {
                // read data.caloriesText
                dataCaloriesText = data.getCaloriesText();
                // read data.stepsText
                dataStepsText = data.getStepsText();
                // read data.sportTimeText
                dataSportTimeText = data.getSportTimeText();
                // read data.restTimeText
                dataRestTimeText = data.getRestTimeText();
                // read data.distanceText
                dataDistanceText = data.getDistanceText();
            }
        }
        // Runs for bit 0x1 or 0x2. A lone data change (flags 0x1) gives 0x1 & 0x3 = 0x1, so only
        // this block runs.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.averageStepsText, dataStepsText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.activityTimeText, dataSportTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.restTimeText, dataRestTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.calorieText, dataCaloriesText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalDistanceText, dataDistanceText);
        }
        // The listeners are attached only after invalidateAll. With flags 0x1 alone, 0x1 & 0x2 is
        // 0 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.activeImage.setOnClickListener(activeClickListener);
            this.calorieImage.setOnClickListener(calorieClickListener);
            this.distanceImage.setOnClickListener(distanceClickListener);
            this.restImage.setOnClickListener(restClickListener);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // sourceId is the id given to each BindingClickListener in the constructor; unknown ids do
        // nothing.
        switch (sourceId) {
            case 1: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                // The model is read at click time, so a model replaced after binding still
                // receives the click.
                WeekSummaryViewModel data = this.data;

                // A click that arrives before setData, or after it is set to null, is dropped.
                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {

                    data.showActiveTip(callbackArg_0);
                }
                break;
            }
            case 2: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                WeekSummaryViewModel data = this.data;

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {

                    // Passes the clicked view, here the rest icon, on to the model.
                    data.showRestTip(callbackArg_0);
                }
                break;
            }
            case 3: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                WeekSummaryViewModel data = this.data;

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {

                    data.showCalorieTip(callbackArg_0);
                }
                break;
            }
            case 4: {
                // data != null
                boolean dataJavaLangObjectNull = false;
                WeekSummaryViewModel data = this.data;

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {

                    // Passes the clicked distance icon on to the model.
                    data.showDistanceTip(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
