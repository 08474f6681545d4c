/*
 * Binds an AddScheduleFragment.PlanForm to a plan editing screen. setItem registers the form as
 * observed field 0; its property changes then arrive in onFieldChange, which sets one bit of
 * dirtyFlags per property, and executeBindings later calls only the getters whose bits are set and
 * pushes their text into the edit boxes and TextItemViews. Edits flow back through the two
 * InverseBindingListeners into the form's setters. Taps go to click listeners built with a source
 * id, and onViewClick uses that id to pick which form method runs. Views and listeners are wired
 * when the full-rebind bit 0x20 is set.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.pet.setup.AddScheduleFragment;

public class PlanDetailBindingImpl extends PetDetailBindingBase implements app.ui.listener.BindingClickListener.ClickCallback {

    /**
     * Covers the four views with no bound expression, at slots 11 to 14 of the 15-slot bindings
     * array; slots 0 to 10 hold the root and the views the constructor casts and wires.
     */
    public static final SparseIntArray viewIndexes;
    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.uupet.R.id.rtBack, 11);
        viewIndexes.put(com.uupet.R.id.textView3, 12);
        viewIndexes.put(com.uupet.R.id.textView4, 13);
        viewIndexes.put(com.uupet.R.id.flex_box, 14);
    }
    // Inverse Binding Event Handlers
    public androidx.databinding.InverseBindingListener firstTextListener = new androidx.databinding.InverseBindingListener() {
        // Called by the text watcher that executeBindings installs on etContent, after each
        // change; the full current text, not the delta, is passed to setPlanMatters.
        @Override
        public void onChange() {
            // Inverse of item.planMatters
            //         is item.setPlanMatters((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etContent);
            // form
            AddScheduleFragment.PlanForm form = listener;
            // form != null
            boolean formJavaLangObjectNull = false;



            formJavaLangObjectNull = (form) != (null);
            if (formJavaLangObjectNull) {




                form.setPlanMatters(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    public androidx.databinding.InverseBindingListener secondTextListener = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of item.remark
            //         is item.setRemark((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etRemark);
            // item != null
            boolean formJavaLangObjectNull = false;
            // item
            AddScheduleFragment.PlanForm item = listener;



            // As with planMatters, a null form drops the edit, and the next form set refreshes
            // etRemark.
            formJavaLangObjectNull = (item) != (null);
            if (formJavaLangObjectNull) {




                item.setRemark(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Bit 0x1 means the form was replaced or all its properties changed; 0x2 is
     * planCompletionTime, 0x4 reminderLabel, 0x8 repeatLabel, 0x10 remark, and 0x20 a full rebind
     * including listener wiring. Starting at -1 means pending until the constructor narrows it to
     * 0x20.
     */
    public long dirtyFlags = -1L;
    // views
    public final androidx.appcompat.widget.LinearLayoutCompat rootLayout;
    public final com.yy.comm.widget.TextItemView itemLeadTime;
    public final com.yy.comm.widget.TextItemView itemDayTime;
    public final android.widget.LinearLayout layoutAction;
    public final android.widget.TextView textSubmit;
    // listeners
    public final android.view.View.OnClickListener planCallback1;
    public final android.view.View.OnClickListener planCallback2;
    public final android.view.View.OnClickListener planCallback3;
    public final android.view.View.OnClickListener planCallback4;
    public final android.view.View.OnClickListener planCallback5;
    public final android.view.View.OnClickListener planCallback6;
    public final android.view.View.OnClickListener planCallback7;
    public final android.view.View.OnClickListener planCallback8;

    public PlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, viewIndexes));
    }
    public PlanDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field 0 for the observed form; the slot casts follow
        // the superclass constructor's order, not slot order.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[10]
            , (android.widget.EditText) bindings[1]
            , (android.widget.EditText) bindings[9]
            , (com.google.android.flexbox.FlexboxLayout) bindings[14]
            , (com.yy.eco.ui.widget.AvatarView) bindings[7]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (com.yy.comm.widget.TextItemView) bindings[2]
            , (android.widget.TextView) bindings[8]
            );
        // Each bound view's tag is cleared once mapBindings has placed that view in its slot.
        this.btnSave.setTag(null);
        this.etContent.setTag(null);
        this.etRemark.setTag(null);
        this.ivPlanAvatar.setTag(null);
        this.rootLayout = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.itemLeadTime = (com.yy.comm.widget.TextItemView) bindings[3];
        this.itemLeadTime.setTag(null);
        this.itemDayTime = (com.yy.comm.widget.TextItemView) bindings[4];
        this.itemDayTime.setTag(null);
        this.layoutAction = (android.widget.LinearLayout) bindings[5];
        this.layoutAction.setTag(null);
        this.textSubmit = (android.widget.TextView) bindings[6];
        this.textSubmit.setTag(null);
        this.tvFinishTime.setTag(null);
        this.tvPetName.setTag(null);
        setRootTag(root);
        // listeners
        planCallback1 = new app.ui.listener.BindingClickListener(this, 1);
        // The second argument is the source id handed back to onViewClick, e.g. planCallback5
        // carries 8, is set on btnSave, and so Save calls submit; field numbers do not match ids.
        planCallback2 = new app.ui.listener.BindingClickListener(this, 6);
        planCallback3 = new app.ui.listener.BindingClickListener(this, 4);
        planCallback4 = new app.ui.listener.BindingClickListener(this, 2);
        planCallback5 = new app.ui.listener.BindingClickListener(this, 8);
        planCallback6 = new app.ui.listener.BindingClickListener(this, 7);
        planCallback7 = new app.ui.listener.BindingClickListener(this, 5);
        planCallback8 = new app.ui.listener.BindingClickListener(this, 3);
        // Runs last so the first rebind sees every view and click listener already assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x20, replacing any bits; since each getter mask and the listener
                // block test 0x20, a full pass follows.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(AddScheduleFragment.PlanForm Item) {
        // Swaps the observed object in local field 0, so property changes of the old form stop
        // reaching onFieldChange and those of the new one start.
        updateRegistration(0, Item);
        this.listener = Item;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Property id 9 is raised to this binding's own observers; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the form, is registered; any other id returns false and no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                AddScheduleFragment.PlanForm changedListener = (AddScheduleFragment.PlanForm) object;
                return onChangeListener(fieldId);
        }
        return false;
    }
    /**
     * Returning true tells ViewDataBinding a rebind is needed; an unlisted property id returns
     * false and leaves the flags untouched, so etContent, whose mask is 0x21, is refreshed only
     * when the form is replaced, all properties change or a full rebind runs.
     */
    public final boolean onChangeListener(int fieldId) {
        // all properties
        if (fieldId == 0) {
            // fieldId 0 is the all-properties notification and maps to 0x1, which every getter
            // mask includes.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        // planCompletionTime
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        // reminderLabel
        else if (fieldId == 18) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        // repeatLabel
        else if (fieldId == 10) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        // remark
        else if (fieldId == 28) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String itemRepeatLabel = null;
        // The form is read once, so a setItem during this pass takes effect on the next one.
        AddScheduleFragment.PlanForm item = listener;
        java.lang.String itemRemark = null;
        java.lang.String itemPlanMatters = null;
        java.lang.String itemPlanCompletionTime = null;
        java.lang.String itemReminderLabel = null;

        // Taking and zeroing the flags under the lock means changes arriving mid-pass set fresh
        // bits and trigger another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A getter runs only when its own bit, 0x1 or 0x20 is set. For example, a remark change
        // sets 0x10, so only getRemark runs (0x10 & 0x31 != 0) and only etRemark is updated.
        if ((dirtyFlags & 0x3fL) != 0) {


                // item.remark
                itemRemark = ((dirtyFlags & 0x31L) != 0 && item != null) ? item.getRemark() : null;
                // item.planMatters
                itemPlanMatters = ((dirtyFlags & 0x21L) != 0 && item != null) ? item.getPlanMatters() : null;
                // item.planCompletionTime
                itemPlanCompletionTime = ((dirtyFlags & 0x23L) != 0 && item != null) ? item.getPlanCompletionTime() : null;
                // item.repeatLabel
                itemRepeatLabel = ((dirtyFlags & 0x29L) != 0 && item != null) ? item.getRepeatLabel() : null;
                // item.reminderLabel
                itemReminderLabel = ((dirtyFlags & 0x25L) != 0 && item != null) ? item.getReminderLabel() : null;
        }
        // 0x20 is set only by invalidateAll, so click listeners and text watchers are attached on
        // the first pass and again only after a later invalidateAll.
        if ((dirtyFlags & 0x20L) != 0) {

            this.btnSave.setOnClickListener(planCallback5);
            // With only the inverse listener given, each change in etContent or etRemark calls
            // firstTextListener or secondTextListener to copy the text back into the form.
            TextViewBindingAdapter.setTextWatcher(this.etContent, null, null, null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.etRemark, null, null, null, secondTextListener);
            this.ivPlanAvatar.setOnClickListener(planCallback2);
            this.itemLeadTime.setOnClickListener(planCallback4);
            this.itemDayTime.setOnClickListener(planCallback8);
            this.layoutAction.setOnClickListener(planCallback3);
            this.textSubmit.setOnClickListener(planCallback7);
            this.tvFinishTime.setOnClickListener(planCallback1);
            this.tvPetName.setOnClickListener(planCallback6);
        }
        // With no form bound every value stays null, so the views are set from null rather than
        // left as they were.
        if ((dirtyFlags & 0x21L) != 0) {

            TextViewBindingAdapter.setText(this.etContent, itemPlanMatters);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.etRemark, itemRemark);
        }
        // Example: a reminderLabel change sets 0x4; 0x4 & 0x25 is nonzero while 0x4 & 0x29 and 0x4
        // & 0x23 are zero, so only itemLeadTime gets new right text.
        if ((dirtyFlags & 0x25L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.itemLeadTime, itemReminderLabel);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.itemDayTime, itemRepeatLabel);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.tvFinishTime, itemPlanCompletionTime);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClick(int sourceId , android.view.View callbackArg_0) {
        // item
        AddScheduleFragment.PlanForm item = listener;
        // item != null
        boolean itemJavaLangObjectNull = false;


        // Every case checks for a null form first, so with none bound a click does nothing. Cases
        // 4 to 7 all open the pet picker, from layoutAction, textSubmit, ivPlanAvatar and tvPetName.
        switch(sourceId) {
            // Source id 1 comes from tvFinishTime and opens the date-time picker, passing on the
            // clicked view.
            case 1: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showDateTimePicker(callbackArg_0);
                }
                break;
            }
            // Id 2 comes from itemLeadTime and opens the reminder dialog.
            case 2: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showReminderDialog(callbackArg_0);
                }
                break;
            }
            // Id 3 comes from itemDayTime and opens the repeat dialog.
            case 3: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showRepeatDialog(callbackArg_0);
                }
                break;
            }
            case 4: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showPetPicker(callbackArg_0);
                }
                break;
            }
            case 5: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showPetPicker(callbackArg_0);
                }
                break;
            }
            case 6: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showPetPicker(callbackArg_0);
                }
                break;
            }
            case 7: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.showPetPicker(callbackArg_0);
                }
                break;
            }
            // Id 8 comes from btnSave and submits the form; an id outside 1 to 8 matches no case
            // and is ignored.
            case 8: {



                itemJavaLangObjectNull = (item) != (null);
                if (itemJavaLangObjectNull) {




                    item.submit(callbackArg_0);
                }
                break;
            }
        }
    }

}
