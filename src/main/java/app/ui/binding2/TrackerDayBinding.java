/*
 * Binds a daily activity summary to a scroll view. setData registers the summary as observed local
 * field 0, and each change sets a bit in dirtyFlags under the binding's lock and asks for a
 * rebind. executeBindings later takes the bits, clears them in one locked step and reads four
 * strings from the summary. Four click listeners each carry an index from 1 to 4, and onViewClick
 * turns that index into a tip call on the summary that is current at click time.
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
import androidx.viewpager.widget.ViewPager;

import app.ui.listener.BindingClickListener;
import app.pet.calendar.PetDayFragment;

import com.uupet.R;
import com.yy.eco.ui.movement.widget.TrackerDayBarView;

/**
 * Daily activity binding. Bit 0x1 marks a data change, and bit 0x2, set by invalidateAll(), marks a full
 * rebind. Four texts follow the data, and four image clicks forward to the data's tip methods.
 */
public class TrackerDayBinding extends DayBarBinding implements BindingClickListener.ClickCallback {

    /**
     * Slots 9 to 25 are views found by id and passed to DayBarBinding. Slots 1 to 8 are not
     * listed, so mapBindings fills them from the layout's binding tags. With slot 0 for the root,
     * that makes the 26 slots requested.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();
    static {
        viewIds.put(R.id.image_page_back, 9);
        viewIds.put(R.id.view_pager, 10);
        viewIds.put(R.id.image_page_forward, 11);
        viewIds.put(R.id.text_date, 12);
        viewIds.put(R.id.bar_view, 13);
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
    public final TextView calorieText;
    public final ImageView activeButton;
    public final TextView restTimeText;
    public final TextView distanceText;
    public final ImageView nextPageButton;
    public final ImageView restButton;
    public final ImageView previousPageButton;

    // listener fields:

    public final View.OnClickListener restClickListener;
    /**
     * Each listener is built once in the constructor and attached only when bit 0x2 is set.
     */
    public final View.OnClickListener nextClickListener;
    public final View.OnClickListener activeClickListener;
    public final View.OnClickListener previousClickListener;

    /**
     * Every bit stays set until the constructor's invalidateAll replaces the value with 0x2.
     */
    public long dirtyFlags = -1;


    public TrackerDayBinding(DataBindingComponent bc, View rootView) {
        this(bc, rootView, ViewDataBinding.mapBindings(bc, rootView, 26, null, viewIds));
    }

    public TrackerDayBinding(DataBindingComponent bc, View rootView, Object[] bindings) {
        // The local field count of 1 matches the single local field id 0 handled in onFieldChange() and passed
        // in setData.
        super(bc, rootView, 1
                , (TrackerDayBarView) bindings[13]
                , (ImageView) bindings[15]
                , (ImageView) bindings[21]
                , (ImageView) bindings[24]
                , (ImageView) bindings[9]
                , (ImageView) bindings[11]
                , (ImageView) bindings[18]
                , (RelativeLayout) bindings[14]
                , (RelativeLayout) bindings[20]
                , (RelativeLayout) bindings[23]
                , (RelativeLayout) bindings[17]
                , (TextView) bindings[16]
                , (TextView) bindings[22]
                , (TextView) bindings[12]
                , (TextView) bindings[25]
                , (TextView) bindings[19]
                , (ViewPager) bindings[10]
        );
        // root view
        this.scrollView = (NestedScrollView) bindings[0];
        // Clearing the tag removes the binding tag mapBindings used to locate this view, and each
        // view below does the same.
        this.scrollView.setTag(null);
        this.previousPageButton = (ImageView) bindings[1];
        this.previousPageButton.setTag(null);
        this.activeTimeText = (TextView) bindings[2];
        this.activeTimeText.setTag(null);
        this.nextPageButton = (ImageView) bindings[3];
        this.nextPageButton.setTag(null);
        this.restTimeText = (TextView) bindings[4];
        this.restTimeText.setTag(null);
        this.activeButton = (ImageView) bindings[5];
        this.activeButton.setTag(null);
        this.calorieText = (TextView) bindings[6];
        this.calorieText.setTag(null);
        this.restButton = (ImageView) bindings[7];
        this.restButton.setTag(null);
        this.distanceText = (TextView) bindings[8];
        this.distanceText.setTag(null);

        // Stores this binding on rootView so the library can return it for that view later.
        setRootTag(rootView);

        // setup click listener.
        restClickListener = new BindingClickListener(this, 4);
        // Traced through executeBindings: previousPageButton gets index 1 (showActiveTip),
        // nextPageButton 2 (showRestTip), activeButton 3 (showCalorieTip) and restButton 4
        // (showDistanceTip).
        previousClickListener = new BindingClickListener(this, 1);
        activeClickListener = new BindingClickListener(this, 3);
        nextClickListener = new BindingClickListener(this, 2);
        // Called after the listeners exist, so the first executeBindings, which sees bit 0x2, has
        // them to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x2 is set, yet executeBindings() still refills the texts, because its text step tests 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reads under the same lock the writers use, so the 64-bit flag word is never seen mid-update.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    /**
     * Moves the observer registration on local id 0 to the new summary. A null argument
     * unregisters it, and the next rebind then leaves the texts empty.
     */
    @Override
    public void setData(PetDayFragment.ActivitySummary Data) {
        // Local field id 0 here is the same id onFieldChange() switches on.
        updateRegistration(0, Data);
        // The field is set before the dirty bit, so the scheduled executeBindings reads the new
        // summary.
        this.data = Data;
        synchronized(this) {
            // Only bit 0x1 is added, so the next executeBindings() refreshes the texts but does not reattach the
            // click listeners.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }
    /**
     * Called by the library when an observed object reports a change. Returning true makes it
     * request a rebind, while false ignores the change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object data, int fieldId) {
        switch (localFieldId) {
            case 0: {
                PetDayFragment.ActivitySummary changedData = (PetDayFragment.ActivitySummary) data;
                return onDataChanged(fieldId);
            }
        }
        return false;
    }

    /**
     * Only property id 0 marks the texts dirty. A change reported under any other id returns false
     * and leaves the views as they are.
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
     * Example: a setData before the first pass leaves 0x2 | 0x1 = 0x3, so one pass both reads the
     * summary and attaches the listeners. When the summary is null, the four strings stay null and
     * the texts end up empty.
     */
    @Override
    public void executeBindings() {
        long currentDirtyFlags = 0;
        String dataCalories = null;
        String dataActivityTime = null;
        String dataRestTime = null;
        String dataTotalDistance = null;

        // Taking and clearing the bits in one locked step means a setData or field change that
        // arrives during this pass sets fresh bits and schedules another pass instead of being
        // lost.
        synchronized(this) {
            currentDirtyFlags = dirtyFlags;
            dirtyFlags = 0;
        }
        PetDayFragment.ActivitySummary data = this.data;

        if ((currentDirtyFlags & 0x3L) != 0) {

            if (data != null) {
                // read data.calories, data.sportTime, data.restTime, data.distance
                dataCalories = data.getCalories();
                dataActivityTime = data.getSportTime();
                dataRestTime = data.getRestTime();
                dataTotalDistance = data.getDistance();
            }
        }
        // The listener fields are final, so attaching them on each full rebind is enough and data
        // changes need not repeat it.
        if ((currentDirtyFlags & 0x2L) != 0) {
            // batch bindings
            this.previousPageButton.setOnClickListener(previousClickListener);
            this.nextPageButton.setOnClickListener(nextClickListener);
            this.activeButton.setOnClickListener(activeClickListener);
            this.restButton.setOnClickListener(restClickListener);
        }
        if ((currentDirtyFlags & 0x3L) != 0) {

                // TextViewBindingAdapter.setText skips a view whose text already matches, so
                // refilling all four on each data change costs little.
                TextViewBindingAdapter.setText(this.activeTimeText, dataActivityTime);
                TextViewBindingAdapter.setText(this.restTimeText, dataRestTime);
                TextViewBindingAdapter.setText(this.calorieText, dataCalories);
                TextViewBindingAdapter.setText(this.distanceText, dataTotalDistance);
        }
    }
    /**
     * Reads the data field at click time, so a click before setData, or after setData(null), does
     * nothing.
     */
    @Override
    public final void onViewClick(int index, View view1) {
        switch (index) {
        case 1: {
            PetDayFragment.ActivitySummary callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showActiveTip(view1);
            }
            break;
        }

        case 2: {
            PetDayFragment.ActivitySummary callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showRestTip(view1);
            }
            break;
        }

        case 3: {
            PetDayFragment.ActivitySummary callbackData = this.data;
            // callback null check.
            boolean viewDataBindingJavaLangObjectNull = (callbackData != null);
            if (viewDataBindingJavaLangObjectNull) {
                // call callback method.
                callbackData.showCalorieTip(view1);
            }
            break;
        }

        case 4: {
            PetDayFragment.ActivitySummary callbackData = this.data;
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
