/*
 * Binds monthly activity statistics to a scroll view holding a calendar, a progress ring and five
 * text values. setData registers the statistics as observed local field 0 and sets bit 0x1,
 * invalidateAll sets bit 0x2, and both ask for a rebind. executeBindings takes and clears the bits
 * under the binding's lock. It writes five strings when either bit is set and attaches four click
 * listeners only for 0x2. Clicks arrive in onViewClick as an index from 1 to 4 and call a tip
 * method on the statistics held at that moment.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.ui.listener.BindingClickListener;
import app.pet.calendar.PetActivityFragment;

import com.uupet.R;
import com.yy.comm.widget.CircleProgress;
import com.yy.eco.ui.movement.widget.MonthCalendarView;

public class TrackerMonthBinding extends MonthCalendarBinding2 implements BindingClickListener.ClickCallback {

    /**
     * Slots 10 to 25 are the views handed to MonthCalendarBinding2. Slots 1 to 9 are not listed,
     * so mapBindings fills them from the layout's binding tags, and adding root slot 0 makes 26.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.calendar_view, 10);
        viewIds.put(R.id.text_step, 11);
        viewIds.put(R.id.progress_bar, 12);
        viewIds.put(R.id.text_progress, 13);
        viewIds.put(R.id.layout_active, 14);
        viewIds.put(R.id.image_active, 15);
        viewIds.put(R.id.text_activie, 16);
        viewIds.put(R.id.layout_rest, 17);
        viewIds.put(R.id.image_rest, 18);
        viewIds.put(R.id.text_rest, 19);
        viewIds.put(R.id.layout_calorie, 20);
        viewIds.put(R.id.image_calorie, 21);
        viewIds.put(R.id.text_calorie, 22);
        viewIds.put(R.id.layout_distance, 23);
        viewIds.put(R.id.image_distance, 24);
        viewIds.put(R.id.text_distance, 25);
    }

    public final NestedScrollView scrollView;
    public final TextView activeTimeText;
    public final ImageView nextButton;
    public final TextView calorieText;
    public final ImageView activeButton;
    public final TextView stepText;
    public final TextView restTimeText;
    public final TextView distanceText;
    public final ImageView previousButton;
    public final ImageView restButton;

    // listener fields:

    public final View.OnClickListener nextClickListener;
    /**
     * Created once in the constructor. executeBindings attaches them only on a full rebind.
     */
    public final View.OnClickListener restClickListener;
    public final View.OnClickListener previousClickListener;
    public final View.OnClickListener activeClickListener;

    /**
     * All bits stay set until the constructor's invalidateAll sets the value to exactly 0x2.
     */
    public long dirtyFlags = -1;


    public TrackerMonthBinding(DataBindingComponent bc, View rootView) {
        this(bc, rootView, ViewDataBinding.mapBindings(bc, rootView, 26, null, viewIds));
    }

    public TrackerMonthBinding(DataBindingComponent bc, View rootView, Object[] bindings) {
        // The local field count of 1 covers the one observed field, local id 0, used by setData
        // and onFieldChange().
        super(bc, rootView, 1
                , (MonthCalendarView) bindings[10]
                , (ImageView) bindings[15]
                , (ImageView) bindings[21]
                , (ImageView) bindings[24]
                , (ImageView) bindings[18]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[17]
                , (CircleProgress) bindings[12]
                , (TextView) bindings[16]
                , (TextView) bindings[22]
                , (TextView) bindings[25]
                , (TextView) bindings[13]
                , (TextView) bindings[19]
                , (TextView) bindings[11]
        );
        // root view
        this.scrollView = (NestedScrollView) bindings[0];
        // Clears the tag mapBindings read to find this view, and the views below do the same.
        this.scrollView.setTag(null);
        this.stepText = (TextView) bindings[1];
        this.stepText.setTag(null);
        this.previousButton = (ImageView) bindings[2];
        this.previousButton.setTag(null);
        this.activeTimeText = (TextView) bindings[3];
        this.activeTimeText.setTag(null);
        this.nextButton = (ImageView) bindings[4];
        this.nextButton.setTag(null);
        this.restTimeText = (TextView) bindings[5];
        this.restTimeText.setTag(null);
        this.activeButton = (ImageView) bindings[6];
        this.activeButton.setTag(null);
        this.calorieText = (TextView) bindings[7];
        this.calorieText.setTag(null);
        this.restButton = (ImageView) bindings[8];
        this.restButton.setTag(null);
        this.distanceText = (TextView) bindings[9];
        this.distanceText.setTag(null);

        // Ties this binding to rootView so the library can retrieve it from that view.
        setRootTag(rootView);

        // setup click listener.
        nextClickListener = new BindingClickListener(this, 2);
        // Traced through executeBindings: previousButton gets index 1 (showActiveTip), nextButton
        // 2 (showRestTip), activeButton 3 (showCalorieTip) and restButton 4 (showDistanceTip).
        restClickListener = new BindingClickListener(this, 4);
        previousClickListener = new BindingClickListener(this, 1);
        activeClickListener = new BindingClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing discards pending bits. That is harmless, because 0x2
            // alone already passes the 0x3 test that guards the texts.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Moves the observer registration on local id 0 to the new statistics. Passing null
     * unregisters it, and the next rebind then writes null texts.
     */
    @Override
    public void setData(PetActivityFragment.ActivityStats Data) {
        updateRegistration(0, Data);
        // Assigned before the dirty bit is set, so the scheduled pass reads this object.
        this.data = Data;
        synchronized(this) {
            // Bit 0x1 alone refreshes the five texts but does not reattach the listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    /**
     * Returning true makes the library request a rebind. Any local id other than 0 is not observed
     * here and returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch (localFieldId) {
            case 0: {
                PetActivityFragment.ActivityStats changedData = (PetActivityFragment.ActivityStats) data;
                return onDataChanged(fieldId);
            }
        }
        return false;
    }

    /**
     * Only property id 0 counts as a change. Other ids return false, so no rebind follows.
     */
    public final boolean onDataChanged(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Example: a setData arriving before the first pass leaves 0x2 | 0x1 = 0x3, so one pass both
     * reads the statistics and attaches the listeners. A later setData gives 0x1, and only the
     * texts change.
     */
    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        String dataCalories = null;
        String dataAverageSteps = null;
        String dataActivityTime = null;
        String dataRestTime = null;
        String dataTotalDistance = null;

        // Swapping the bits out under the lock means a change arriving mid-pass leaves fresh bits
        // and another scheduled pass, rather than being dropped.
        synchronized(this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        // One local copy keeps all five reads on the same object even if setData runs
        // concurrently.
        PetActivityFragment.ActivityStats data = this.data;

        if ((currentDirtyFlags & 0x3L) != 0) {

            // With null statistics, the five strings stay null and the texts end up empty.
            if (data != null) {
                // read data.caloriesText, data.stepsText, data.sportTimeText, data.restTimeText, data.distanceText
                dataCalories = data.getCaloriesText();
                dataAverageSteps = data.getStepsText();
                dataActivityTime = data.getSportTimeText();
                dataRestTime = data.getRestTimeText();
                dataTotalDistance = data.getDistanceText();
            }
        }
        // The listener fields never change, so attaching them once per full rebind is enough.
        if ((currentDirtyFlags & 0x2L) != 0) {
            // batch bindings
            this.previousButton.setOnClickListener(previousClickListener);
            this.nextButton.setOnClickListener(nextClickListener);
            this.activeButton.setOnClickListener(activeClickListener);
            this.restButton.setOnClickListener(restClickListener);
        }
        if ((currentDirtyFlags & 0x3L) != 0) {

                // setText leaves a view alone when its text is unchanged.
                TextViewBindingAdapter.setText(this.stepText, dataAverageSteps);
                TextViewBindingAdapter.setText(this.activeTimeText, dataActivityTime);
                TextViewBindingAdapter.setText(this.restTimeText, dataRestTime);
                TextViewBindingAdapter.setText(this.calorieText, dataCalories);
                TextViewBindingAdapter.setText(this.distanceText, dataTotalDistance);
        }
    }
    /**
     * Looks up the data field at click time, so with no statistics set, a click does nothing.
     */
    @Override
    public final void onViewClick(int index, View view1) {
        switch (index) {
        case 1: {
            PetActivityFragment.ActivityStats callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showActiveTip(view1);
            }
            break;
        }

        case 2: {
            PetActivityFragment.ActivityStats callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showRestTip(view1);
            }
            break;
        }

        case 3: {
            PetActivityFragment.ActivityStats callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showCalorieTip(view1);
            }
            break;
        }

        case 4: {
            PetActivityFragment.ActivityStats callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showDistanceTip(view1);
            }
            break;
        }

        }
    }

}
