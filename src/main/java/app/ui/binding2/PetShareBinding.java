/*
 * Keeps text and item views in step with an observable PetInfoData. setData and onChangeData
 * record each change as one bit in dirtyFlags and request a rebind. executeBindings takes and
 * clears those bits, re-reads only the getters whose masks match and pushes each value into its
 * view. Click listeners are attached only on a full rebind, and the data is read when a tap
 * arrives, so replacing the data never requires attaching them again.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import app.family.removal.PetInfoFragment;
import app.ui.listener.BindingClickListener;
import com.uupet.R;
import com.yy.comm.widget.TextItemView;
import com.yy.eco.ui.widget.AvatarView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds a PetInfoData to the pet profile screen. Eight item rows show its fields, and eight click
 * listeners route taps back to its methods through onViewClick.
 */
public class PetShareBinding extends UserInfoBinding implements BindingClickListener.ClickCallback {

    /**
     * Slots 12 to 19 are found by these ids; slots 0 to 11 are not listed here.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layout_info, 12);
        viewIds.put(R.id.avatar_view, 13);
        viewIds.put(R.id.image_share, 14);
        viewIds.put(R.id.layout_share_family, 15);
        viewIds.put(R.id.layout_avatar, 16);
        viewIds.put(R.id.avatar_1, 17);
        viewIds.put(R.id.avatar_2, 18);
        viewIds.put(R.id.avatar_3, 19);
    }

    /**
     * Bits 1 to 128 each mark one kind of data change, and bit 256 marks a full rebind. The
     * constructor's invalidateAll replaces this starting all-ones value with 256.
     */
    public long dirtyFlags = -1L;
    public final Button button;
    public final TextItemView breedItem;
    public final TextView textName;
    public final TextItemView sexItem;
    public final TextItemView typeItem;
    public final TextItemView ageItem;
    /**
     * Each click listener carries a fixed source id that onViewClick switches on: share 1, breed
     * 2, sex 3, age 4, weight 5, sport 6, type 7, submit 8.
     */
    public final View.OnClickListener submitClickListener;
    public final View.OnClickListener sportClickListener;
    public final View.OnClickListener ageClickListener;
    public final View.OnClickListener shareClickListener;
    public final View.OnClickListener typeClickListener;
    public final NestedScrollView scrollView;
    public final View.OnClickListener weightClickListener;
    public final View.OnClickListener sexClickListener;
    public final View.OnClickListener breedClickListener;

    public PetShareBinding(DataBindingComponent bindingComponent, View root) {
        // Twenty binding slots, indices 0 to 19.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, null, viewIds));
    }

    public PetShareBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes its views in its own parameter order, not index order. Indices 0,
        // 1, 4 to 6, 10 and 11 go to this class's own fields below instead.
        super(bindingComponent, root, 1, (AvatarView) bindings[17],
                (AvatarView) bindings[18],
                (AvatarView) bindings[19],
                (AvatarView) bindings[13],
                (ImageView) bindings[14],
                (RelativeLayout) bindings[16],
                (LinearLayout) bindings[12],
                (RelativeLayout) bindings[15],
                (TextItemView) bindings[7],
                (TextItemView) bindings[8],
                (TextItemView) bindings[2],
                (TextItemView) bindings[3],
                (TextItemView) bindings[9]
        );
        // Clears the tag on the root scroll view and on every view that executeBindings writes to,
        // including the five rows held by the superclass.
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.textName = (TextView) bindings[1];
        this.textName.setTag(null);
        this.typeItem = (TextItemView) bindings[10];
        this.typeItem.setTag(null);
        this.button = (Button) bindings[11];
        this.button.setTag(null);
        this.breedItem = (TextItemView) bindings[4];
        this.breedItem.setTag(null);
        this.sexItem = (TextItemView) bindings[5];
        this.sexItem.setTag(null);
        this.ageItem = (TextItemView) bindings[6];
        this.ageItem.setTag(null);
        this.addressItem.setTag(null);
        this.subscriptionItem.setTag(null);
        this.nicknameItem.setTag(null);
        this.phoneItem.setTag(null);
        this.settingItem.setTag(null);
        setRootTag(root);
        // listeners
        this.submitClickListener = new BindingClickListener(this, 8);
        this.sportClickListener = new BindingClickListener(this, 6);
        this.ageClickListener = new BindingClickListener(this, 4);
        this.shareClickListener = new BindingClickListener(this, 1);
        this.typeClickListener = new BindingClickListener(this, 7);
        this.weightClickListener = new BindingClickListener(this, 5);
        this.sexClickListener = new BindingClickListener(this, 3);
        this.breedClickListener = new BindingClickListener(this, 2);
        // Runs after every listener field is set, so the full rebind it schedules attaches
        // listeners that are already built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 256;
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

    @Override
    public void setData(PetInfoFragment.PetInfoData data) {
        // Slot 0 observes the new data, so its property changes arrive in onFieldChange with
        // localFieldId 0.
        updateRegistration(0, data);
        this.data = data;
        synchronized (this) {
            // Bit 1 is part of every mask in executeBindings, so new data reloads all eight
            // values. With null data, each view receives null.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                PetInfoFragment.PetInfoData changedData = (PetInfoFragment.PetInfoData) object;
                return onChangeData(fieldId);
        }
        return false;
    }


    /**
     * Maps each changed property id to one bit, so the next rebind refreshes only the view fed by
     * that property. Id 0 is the library's all-properties id and sets bit 1, the same as new data.
     * Unknown ids return false and schedule nothing.
     */
    public final boolean onChangeData(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 20) {
            synchronized (this) {
                dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 5) {
            synchronized (this) {
                dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 30) {
            synchronized (this) {
                dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId == 3) {
            synchronized (this) {
                dirtyFlags |= 16;
            }
            return true;
        } else if (fieldId == 39) {
            synchronized (this) {
                dirtyFlags |= 32;
            }
            return true;
        } else if (fieldId == 32) {
            synchronized (this) {
                dirtyFlags |= 64;
            }
            return true;
        } else if (fieldId == 17) {
            synchronized (this) {
                dirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String dataLastAddress = null;
        java.lang.String dataAge = null;
        java.lang.String dataSex = null;
        java.lang.String dataSportDuration = null;
        java.lang.String dataName = null;
        java.lang.String dataType = null;
        java.lang.String dataWeight = null;
        java.lang.String dataBreed = null;
        // Read once, so every getter in this pass uses the same instance.
        PetInfoFragment.PetInfoData data = this.data;

        // 511 is the union of all nine bits.
        if ((dirtyFlags & 511) != 0) {

            // Each mask is 256 plus 1 plus the property's own bit. 385 is 256 + 128 + 1, so the
            // note is reloaded on a full rebind, on new data, or on a change to field 17. Example:
            // onChangeData(17) leaves dirtyFlags at 128; 128 & 385 is nonzero, while every other
            // mask except 511 gives 0, so only settingItem is updated.
            if (((dirtyFlags & 385) != 0)
                    && (data != null)) {
                dataLastAddress = data.getNote();
            }
            if (((dirtyFlags & 273) != 0)
                    && (data != null)) {
                dataAge = data.getAgeText();
            }
            if (((dirtyFlags & 265) != 0)
                    && (data != null)) {
                dataSex = data.getGender();
            }
            if (((dirtyFlags & 321) != 0)
                    && (data != null)) {
                dataSportDuration = data.getDurationText();
            }
            if (((dirtyFlags & 259) != 0)
                    && (data != null)) {
                dataName = data.getName();
            }
            // 257 has no property bit of its own, so the species is reloaded only on a full rebind
            // or new data, never by a single field change.
            if (((dirtyFlags & 257) != 0)
                    && (data != null)) {
                dataType = data.getSpecies();
            }
            if (((dirtyFlags & 289) != 0)
                    && (data != null)) {
                dataWeight = data.getWeightText();
            }
            if (((dirtyFlags & 261) != 0)
                    && (data != null)) {
                dataBreed = data.getBreed();
            }
        }
        // The name feeds two views, textName and the nickname row.
        if ((dirtyFlags & 259) != 0) {

            TextViewBindingAdapter.setText(this.textName, dataName);
            TextItemView.setRightTextVisible(this.nicknameItem, dataName);
        }
        // Listeners do not depend on the data, so they are set only when bit 256 is present.
        if ((dirtyFlags & 256) != 0) {

            // Through onViewClick, these route typeItem to openSubPage, button to deletePet,
            // breedItem to editBreed, sexItem to editGender, ageItem to editBirthDate, addressItem
            // to editWeight, subscriptionItem to editDuration and nicknameItem to editNickname.
            this.typeItem.setOnClickListener(this.typeClickListener);
            this.button.setOnClickListener(this.submitClickListener);
            this.breedItem.setOnClickListener(this.breedClickListener);
            this.sexItem.setOnClickListener(this.sexClickListener);
            this.ageItem.setOnClickListener(this.ageClickListener);
            this.addressItem.setOnClickListener(this.weightClickListener);
            this.subscriptionItem.setOnClickListener(this.sportClickListener);
            this.nicknameItem.setOnClickListener(this.shareClickListener);
        }
        if ((dirtyFlags & 261) != 0) {

            TextItemView.setRightTextVisible(this.breedItem, dataBreed);
        }
        if ((dirtyFlags & 265) != 0) {

            TextItemView.setRightTextVisible(this.sexItem, dataSex);
        }
        // Example: onChangeData(3) sets bit 16; 16 & 273 is nonzero, so only the age text is
        // fetched and set in this pass.
        if ((dirtyFlags & 273) != 0) {

            TextItemView.setRightTextVisible(this.ageItem, dataAge);
        }
        if ((dirtyFlags & 289) != 0) {

            TextItemView.setRightTextVisible(this.addressItem, dataWeight);
        }
        if ((dirtyFlags & 321) != 0) {

            TextItemView.setRightTextVisible(this.subscriptionItem, dataSportDuration);
        }
        if ((dirtyFlags & 257) != 0) {

            TextItemView.setRightTextVisible(this.phoneItem, dataType);
        }
        if ((dirtyFlags & 385) != 0) {

            TextItemView.setRightTextVisible(this.settingItem, dataLastAddress);
        }
    }

    @Override
    public final void onViewClick(int sourceId, View callbackArg_0) {
        PetInfoFragment.PetInfoData data = this.data;
        // data != null
        boolean dataJavaLangObjectNull = false;

        // Ids outside 1 to 8 fall through without any action.
        switch (sourceId) {
            case 1: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.editNickname(callbackArg_0);
                }
                break;
            }
            case 2: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.editBreed(callbackArg_0);
                }
                break;
            }
            case 3: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.editGender(callbackArg_0);
                }
                break;
            }
            case 4: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.editBirthDate(callbackArg_0);
                }
                break;
            }
            case 5: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.editWeight(callbackArg_0);
                }
                break;
            }
            case 6: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.editDuration(callbackArg_0);
                }
                break;
            }
            case 7: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.openSubPage(callbackArg_0);
                }
                break;
            }
            case 8: {

                dataJavaLangObjectNull = (data) != (null);
                if (dataJavaLangObjectNull) {


                    data.deletePet(callbackArg_0);
                }
                break;
            }
        }
    }
}
