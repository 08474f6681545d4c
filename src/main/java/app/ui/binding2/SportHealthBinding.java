/*
 * Fills the health screen's sleep, quality, sport and distance texts and two progress views from a
 * HealthStats view model. The constructor maps 33 view slots and passes most of them to
 * HealthFragmentBinding. It then clears the binding tags on the views written later and calls
 * invalidateAll. setViewModel and field-0 change notices set bit 0x1, and invalidateAll sets bit
 * 0x2. executeBindings runs when either bit is pending: it reads every value from the model, or
 * uses defaults when there is none, and writes them all to the views.
 */
package app.ui.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.health.ui.HealthFragment;
import com.uupet.R;

public class SportHealthBinding extends HealthFragmentBinding {

    /**
     * Views found by id go to slots 12 to 32; slots 0 to 11 come from views the layout marks for
     * binding, including those written in executeBindings.
     */
    public static final android.util.SparseIntArray viewIdMap =
            new android.util.SparseIntArray();

    static {
        viewIdMap.put(R.id.iv_health_avatar, 12);
        viewIdMap.put(R.id.iv_share, 13);
        viewIdMap.put(R.id.iv_msg, 14);
        viewIdMap.put(R.id.layout_motion_share, 15);
        viewIdMap.put(R.id.ct_layout, 16);
        viewIdMap.put(R.id.tv_refresh_time, 17);
        viewIdMap.put(R.id.tv1, 18);
        viewIdMap.put(R.id.progress_sport_time, 19);
        viewIdMap.put(R.id.tv2, 20);
        viewIdMap.put(R.id.progress_distance, 21);
        viewIdMap.put(R.id.constraintLayout, 22);
        viewIdMap.put(R.id.stepView, 23);
        viewIdMap.put(R.id.v1, 24);
        viewIdMap.put(R.id.linearLayout, 25);
        viewIdMap.put(R.id.tv5, 26);
        viewIdMap.put(R.id.tab_layout, 27);
        viewIdMap.put(R.id.toggle_group, 28);
        viewIdMap.put(R.id.toggle_days, 29);
        viewIdMap.put(R.id.toggle_weeks, 30);
        viewIdMap.put(R.id.nestedScrollView, 31);
        viewIdMap.put(R.id.vp_auto, 32);
    }


    // views
    public final android.widget.LinearLayout rootLayout;
    /**
     * Slot 8; this class keeps it itself and writes the sleep unit into it.
     */
    public final android.widget.TextView textSleepUnit;

    // data binding holder
    public long dirtyFlags = -1L;

    public SportHealthBinding(DataBindingComponent bindingComponent,
                              View root) {
        // 33 slots, indices 0 to 32, matching the highest index in viewIdMap plus one.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 33, null, viewIdMap));
    }

    public SportHealthBinding(DataBindingComponent bindingComponent, View root,
                              Object[] bindings) {
        // A local field count of 1 matches the single localFieldId 0 that onFieldChange() handles.
        super(bindingComponent, root, 1,
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[22],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[16],
                (com.yy.eco.ui.widget.AvatarView) bindings[12],
                (android.widget.ImageView) bindings[14],
                (android.widget.ImageView) bindings[13],
                (android.widget.LinearLayout) bindings[15],
                (android.widget.LinearLayout) bindings[25],
                (androidx.core.widget.NestedScrollView) bindings[31],
                (com.yy.comm.widget.CircleProgress) bindings[21],
                (com.yy.eco.ui.widget.view.HorizontalProgressView) bindings[9],
                (com.yy.eco.ui.widget.view.HorizontalProgressView) bindings[6],
                (com.yy.comm.widget.CircleProgress) bindings[19],
                (com.yy.eco.ui.widget.view.QQStepView) bindings[23],
                (com.google.android.material.tabs.TabLayout) bindings[27],
                (android.widget.TextView) bindings[2],
                (android.widget.TextView) bindings[4],
                (android.widget.TextView) bindings[5],
                (com.google.android.material.button.MaterialButton) bindings[29],
                (com.google.android.material.button.MaterialButtonToggleGroup) bindings[28],
                (com.google.android.material.button.MaterialButton) bindings[30],
                (android.widget.TextView) bindings[18],
                (android.widget.TextView) bindings[20],
                (android.widget.TextView) bindings[26],
                (android.widget.TextView) bindings[1],
                (android.widget.TextView) bindings[3],
                (android.widget.TextView) bindings[17],
                (android.widget.TextView) bindings[10],
                (android.widget.TextView) bindings[11],
                (android.widget.TextView) bindings[7],
                (android.view.View) bindings[24],
                (com.yy.eco.ui.widget.view.AutoHeightViewPager) bindings[32]
        );
        // Slot 0 is the root; its binding tag is cleared like the others.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Not passed to the parent, so it is held here for executeBindings to write.
        this.textSleepUnit = (android.widget.TextView) bindings[8];
        this.textSleepUnit.setTag(null);
        // Tags are cleared on exactly the views that executeBindings() writes to.
        this.progressQuality.setTag(null);
        this.progressSleep.setTag(null);
        this.textPrimary.setTag(null);
        this.textSecondary.setTag(null);
        this.textTertiary.setTag(null);
        this.textMotionTime.setTag(null);
        this.textMovementDistance.setTag(null);
        this.textSleepQuality.setTag(null);
        this.textSleepQualityUnit.setTag(null);
        this.textSleepTime.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Runs after every field and tag is in place, so the first rebind sees a complete binding.
        invalidateAll();
    }

    /**
     * Invalidates all binding expressions.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // executeBindings() tests the mask 0x3, so this bit alone triggers the full update.
            dirtyFlags = 0x2L;
        }
        // Schedules executeBindings instead of running it at once.
        requestRebind();
    }

    /**
     * @return true if binding expressions are dirty.
     */
    @Override
    public boolean hasPendingBindings() {
        // True from construction until the first executeBindings, and again after any setViewModel
        // or field-0 notice.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(HealthFragment.HealthStats ViewModel) {
        // The updateRegistration call moves observation from any old model to the new one in slot
        // 0; a null model just removes the old registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            // Or-ing keeps a pending 0x2 bit, and either bit passes the 0x3 test in
            // executeBindings.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        // The views change only when the scheduled executeBindings runs, not inside this setter.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is handled; any other id returns false.
        switch (localFieldId) {
            case 0:
                HealthFragment.HealthStats stats = (HealthFragment.HealthStats) object;
                return onFieldChanged(fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets bit 0x1 and returns true, which requests a rebind; any other field id
     * returns false and changes nothing.
     */
    public final boolean onFieldChanged(int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot is taken and the field zeroed under one lock, so a bit set while the views
        // are written is kept for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Defaults of null and 0 are what the views get when no model is set.
        java.lang.String ViewModelQualityUnit = null;
        java.lang.String ViewModelDistanceUnit = null;
        // Read once into a local so every value below comes from the same model, even if
        // setViewModel runs meanwhile.
        app.health.ui.HealthFragment.HealthStats ViewModel = viewModel;
        java.lang.String ViewModelQualityText = null;
        int ViewModelSleepValue = 0;
        java.lang.String ViewModelDistanceText = null;
        java.lang.String ViewModelSportUnit = null;
        java.lang.String ViewModelStatus = null;
        java.lang.String ViewModelSleepText = null;
        int ViewModelQualityValue = 0;
        java.lang.String ViewModelSleepUnit = null;
        java.lang.String ViewModelSportText = null;

        // True for 0x1, 0x2 or 0x3; for example, 0x1 from setViewModel gives 0x1 & 0x3 = 0x1,
        // which is non-zero.
        if ((dirtyFlags & 0x3L) != 0) {


            // With a null model every local keeps its default, so the texts below are set to null
            // and both progress values to 0.
            if (ViewModel != null) {
                // read ViewModel.qualityUnit
                ViewModelQualityUnit = ViewModel.getQualityUnit();
                // read ViewModel.distanceUnit
                ViewModelDistanceUnit = ViewModel.getDistanceUnit();
                // read ViewModel.qualityText
                ViewModelQualityText = ViewModel.getQualityText();
                // read ViewModel.sportText
                ViewModelSportText = ViewModel.getSportText();
                // read ViewModel.sleepValue
                ViewModelSleepValue = ViewModel.getSleepValue();
                // read ViewModel.distanceText
                ViewModelDistanceText = ViewModel.getDistanceText();
                // read ViewModel.sportUnit
                ViewModelSportUnit = ViewModel.getSportUnit();
                // read ViewModel.status
                ViewModelStatus = ViewModel.getStatus();
                // read ViewModel.sleepText
                ViewModelSleepText = ViewModel.getSleepText();
                // read ViewModel.qualityValue
                ViewModelQualityValue = ViewModel.getQualityValue();
                // read ViewModel.sleepUnit
                ViewModelSleepUnit = ViewModel.getSleepUnit();
            }
        }
        // Same mask as the read step, so the values gathered above are always the ones written.
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves a view alone when its text already equals the
            // new value, so repeated passes do not redraw unchanged texts.
            TextViewBindingAdapter.setText(this.textSleepUnit, ViewModelSleepUnit);
            // The quality value feeds progressQuality and the sleep value feeds progressSleep;
            // both are 0 without a model.
            this.progressQuality.setProgress(ViewModelQualityValue);
            this.progressSleep.setProgress(ViewModelSleepValue);
            // The three general text slots show the sport unit, the distance unit and the status,
            // in that order.
            TextViewBindingAdapter.setText(this.textPrimary, ViewModelSportUnit);
            TextViewBindingAdapter.setText(this.textSecondary, ViewModelDistanceUnit);
            TextViewBindingAdapter.setText(this.textTertiary, ViewModelStatus);
            // The motion time and movement distance views take the sport and distance texts; the
            // sleep views take the quality text, quality unit and sleep text.
            TextViewBindingAdapter.setText(this.textMotionTime, ViewModelSportText);
            TextViewBindingAdapter.setText(this.textMovementDistance, ViewModelDistanceText);
            TextViewBindingAdapter.setText(this.textSleepQuality, ViewModelQualityText);
            TextViewBindingAdapter.setText(this.textSleepQualityUnit, ViewModelQualityUnit);
            TextViewBindingAdapter.setText(this.textSleepTime, ViewModelSleepText);
        }
    }

}
