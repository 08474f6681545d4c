/*
 * Two-way binding between a pet profile form and its views. executeBindings pushes form values
 * into the TextItemViews, while input watchers and tap listeners send changes back into the form.
 * setSportInfo registers the form as observed field 0, so its property-change events arrive at
 * onChangeSportInfo as dirty bits: 0x1 marks the whole form and 0x2 to 0x40 mark single
 * properties. executeBindings clears the flags and refreshes only the views those bits select. The
 * 0x80 bit, set by invalidateAll, also installs the watchers and listeners.
 */
package app.ui.binding2;

import androidx.databinding.InverseBindingListener;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.pet.setup.CreatePetInfoFragment;
import app.ui.listener.BindingClickListener;

import com.uupet.R;
import com.yy.comm.widget.TextItemView;

/**
 * Binds the form held in sportInfo to nine views. Taps on six of them reach onViewClick by listener
 * id, and three text items write their input back into the form.
 */
public class PetProfileBinding extends SportTipBaseBinding implements BindingClickListener.ClickCallback {

    /**
     * Puts the duration row's container at slot 10 and the tip text at slot 11. Slots 0 to 9 are
     * the bound views that the constructor reads directly.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_sport_duration, 10);
        sViewsWithIds.put(R.id.text_tip, 11);
    }
    @NonNull
    public final android.widget.FrameLayout mboundView0;

    /**
     * Each watcher is attached to its row by addInputWatcher on a pass that includes 0x80.
     */
    public InverseBindingListener nicknameClick;
    public InverseBindingListener stepsClick;
    public InverseBindingListener weightClick;

    /**
     * The number in each name equals the id given to its BindingClickListener. For example,
     * mListener4 is set on ageView and reaches case 4 of onViewClick.
     */
    public final View.OnClickListener mListener6;
    public final View.OnClickListener mListener4;
    public final View.OnClickListener mListener5;
    public final View.OnClickListener mListener2;
    public final View.OnClickListener mListener3;
    public final View.OnClickListener mListener1;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x80.
     */
    public long mDirtyFlags = -1L;

    public PetProfileBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 12 slots: 0 for the root FrameLayout, 1 to 9 for the bound views, and 10 and 11 from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, sViewsWithIds));

    }

    public PetProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 1 because the form is the only observed object; setSportInfo
        // registers it as field 0.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.TextView) bindings[11]
        );
        // Given to addInputWatcher for nicknameView. It copies the current input into the form
        // and does nothing while no form is set.
        this.nicknameClick = new InverseBindingListener() {
            @Override
            public void onChange() {
                String petInfoFormDataNickname = TextItemView.getInputText(PetProfileBinding.this.nicknameView);
                CreatePetInfoFragment.PetInfoForm dataObj = sportInfo;
                boolean dataObjectJavaLangObjectNull = (dataObj) != (null);
                if (dataObjectJavaLangObjectNull) {
                    dataObj.setNickname(petInfoFormDataNickname);
                }
            }
        };
        // Same as nicknameClick, but for stepsView and setGoal.
        this.stepsClick = new InverseBindingListener() {
            @Override
            public void onChange() {
                String petInfoFormDataSteps = TextItemView.getInputText(PetProfileBinding.this.stepsView);
                CreatePetInfoFragment.PetInfoForm dataObj = sportInfo;
                boolean dataObjectJavaLangObjectNull = (dataObj) != (null);
                if (dataObjectJavaLangObjectNull) {
                    dataObj.setGoal(petInfoFormDataSteps);
                }
            }
        };
        // Same pattern for weightView, writing through setWeight.
        this.weightClick = new InverseBindingListener() {
            @Override
            public void onChange() {
                String petInfoFormDataWeight = TextItemView.getInputText(PetProfileBinding.this.weightView);
                CreatePetInfoFragment.PetInfoForm dataObj = sportInfo;
                boolean dataObjectJavaLangObjectNull = (dataObj) != (null);
                if (dataObjectJavaLangObjectNull) {
                    dataObj.setWeight(petInfoFormDataWeight);
                }
            }
        };
        // The casts expect the layout to place these widget types at slots 0 to 9. Each view's tag
        // is cleared once it has been taken from its slot.
        this.mboundView0 =  (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nicknameView = (com.yy.comm.widget.TextItemView) bindings[1];
        this.nicknameView.setTag(null);
        this.categoryView = (com.yy.comm.widget.TextItemView) bindings[2];
        this.categoryView.setTag(null);
        this.breedView = (com.yy.comm.widget.TextItemView) bindings[3];
        this.breedView.setTag(null);
        this.sexView = (com.yy.comm.widget.TextItemView) bindings[4];
        this.sexView.setTag(null);
        this.ageView = (com.yy.comm.widget.TextItemView) bindings[5];
        this.ageView.setTag(null);
        this.stepsView = (com.yy.comm.widget.TextItemView) bindings[6];
        this.stepsView.setTag(null);
        this.weightView = (com.yy.comm.widget.TextItemView) bindings[7];
        this.weightView.setTag(null);
        this.durationView = (com.yy.comm.widget.TextItemView) bindings[8];
        this.durationView.setTag(null);
        this.confirmButton = (android.widget.Button) bindings[9];
        this.confirmButton.setTag(null);
        // Records this binding on the root view so it can be retrieved from that view.
        setRootTag(root);
        // The ids here are the cases in onViewClick: 1 category, 2 breed, 3 sex, 4 age, 5 duration, 6
        // confirm.
        mListener6 = new app.ui.listener.BindingClickListener(this, 6);
        mListener4 = new app.ui.listener.BindingClickListener(this, 4);
        mListener5 = new app.ui.listener.BindingClickListener(this, 5);
        mListener2 = new app.ui.listener.BindingClickListener(this, 2);
        mListener3 = new app.ui.listener.BindingClickListener(this, 3);
        mListener1 = new app.ui.listener.BindingClickListener(this, 1);
        // Runs after the listeners and watchers exist, because the 0x80 pass it schedules attaches
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is the setup bit. Every mask in executeBindings includes it, so this pass both
            // wires listeners and refreshes all views.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setSportInfo(@Nullable CreatePetInfoFragment.PetInfoForm SportInfo) {
        // Moves observation to the new form before storing it. Passing null stops observing any
        // earlier form, and the next pass then gives every view null.
        updateRegistration(0, SportInfo);
        this.sportInfo = SportInfo;
        synchronized(this) {
            // 0x1 stands for the whole form; every read mask in executeBindings includes it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the form, is observed. Any other local id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeSportInfo(fieldId);
        }
        return false;
    }
    /**
     * Maps a property id from the form to one dirty bit and returns true, which makes
     * ViewDataBinding request a rebind. Unknown ids return false and change nothing. Example:
     * fieldId 30 sets 0x8, so the next pass reads only getGender and updates only sexView.
     */
    public final boolean onChangeSportInfo(int fieldId) {
        // fieldId 0 means all properties changed, so it sets the same bit as replacing the form.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 5) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 3) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 33) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Flags are read and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These stay null when no form is set, so each selected view is then given null.
        java.lang.String traStringValue = null;
        java.lang.String sportInfoAgeData = null;
        java.lang.String sportInfoBreedData = null;
        java.lang.String sportInfoNicknameData = null;
        java.lang.String sportInfoCategoryData = null;
        java.lang.String sportInfoSexData = null;
        java.lang.String sportInfoWeightData = null;
        java.lang.String sportInfoDurationData = null;
        // 0xff covers all eight bits, so any pending change enters the read step.
        if ((dirtyFlags & 0xffL) != 0) {

                // Each mask is 0x81 plus one property bit. For example, dirtyFlags 0x20 matches
                // 0xa1 and reads the goal, but fails 0x83, so the type is not read.
                if ((dirtyFlags & 0xa1L) != 0 && sportInfo != null) {
                    // read sportInfo.getGoal()
                    traStringValue = sportInfo.getGoal();
                }


                if ((dirtyFlags & 0x83L) != 0 && sportInfo != null) {
                    // read sportInfo.getType()
                    sportInfoCategoryData = sportInfo.getType();
                }


                if ((dirtyFlags & 0x89L) != 0 && sportInfo != null) {
                    // read sportInfo.getGender()
                    sportInfoSexData = sportInfo.getGender();
                }


                if ((dirtyFlags & 0x91L) != 0 && sportInfo != null) {
                    // read sportInfo.getAge()
                    sportInfoAgeData = sportInfo.getAge();
                }


                // Nickname and weight have no bit of their own. They are read only on a whole-form
                // change (0x1) or the setup pass (0x80).
                if ((dirtyFlags & 0x81L) != 0 && sportInfo != null) {
                    // read sportInfo.getNickname() and sportInfo.getWeight()
                    sportInfoNicknameData = sportInfo.getNickname();
                    sportInfoWeightData = sportInfo.getWeight();
                }


                if ((dirtyFlags & 0xc1L) != 0 && sportInfo != null) {
                    // read sportInfo.getDuration()
                    sportInfoDurationData = sportInfo.getDuration();
                }


                if ((dirtyFlags & 0x85L) != 0 && sportInfo != null) {
                    // read sportInfo.getBreed()
                    sportInfoBreedData = sportInfo.getBreed();
                }
        }
        // On the setup pass this text is set before the watchers below are attached.
        if ((dirtyFlags & 0x81L) != 0) {

            com.yy.comm.widget.TextItemView.setInputText(this.nicknameView, sportInfoNicknameData);
            com.yy.comm.widget.TextItemView.setInputText(this.weightView, sportInfoWeightData);
        }
        // Setup step, reached only when 0x80 is set: three input watchers and six click listeners
        // are installed.
        if ((dirtyFlags & 0x80L) != 0) {

            com.yy.comm.widget.TextItemView.addInputWatcher(this.nicknameView, null, null
                    , null, this.nicknameClick);
            this.categoryView.setOnClickListener(this.mListener1);
            this.breedView.setOnClickListener(this.mListener2);
            this.sexView.setOnClickListener(this.mListener3);
            this.ageView.setOnClickListener(this.mListener4);
            com.yy.comm.widget.TextItemView.addInputWatcher(this.stepsView, null, null
                    , null, this.stepsClick);
            com.yy.comm.widget.TextItemView.addInputWatcher(this.weightView, null, null
                    , null, this.weightClick);
            this.durationView.setOnClickListener(this.mListener5);
            this.confirmButton.setOnClickListener(this.mListener6);
        }
        if ((dirtyFlags & 0x83L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.categoryView, sportInfoCategoryData);
        }
        if ((dirtyFlags & 0x85L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.breedView, sportInfoBreedData);
        }
        if ((dirtyFlags & 0x89L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.sexView, sportInfoSexData);
        }
        if ((dirtyFlags & 0x91L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.ageView, sportInfoAgeData);
        }
        if ((dirtyFlags & 0xa1L) != 0) {

            // The steps row shows the goal as input text, in line with its watcher that writes
            // back through setGoal.
            com.yy.comm.widget.TextItemView.setInputText(this.stepsView, traStringValue);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            com.yy.comm.widget.TextItemView.setRightTextVisible(this.durationView, sportInfoDurationData);
        }
    }
    // sourceId is the id each BindingClickListener was created with
    @Override
    public final void onViewClick(int sourceId, android.view.View callbackArg_0) {
        // The field is copied once to a local, so the null check and the call see the same form.
        // Taps do nothing while no form is set.
        boolean sportInfoJavaLangObjectNull = false;
        CreatePetInfoFragment.PetInfoForm sportInfo = this.sportInfo;



        sportInfoJavaLangObjectNull = (sportInfo) != (null);
        if (sportInfoJavaLangObjectNull) {



            // Ids outside 1 to 6 match no case and have no effect.
            switch(sourceId) {
                case 1: {
                    sportInfo.onPetTypeClick(callbackArg_0);
                    break;
                }
                case 2: {
                    sportInfo.onBreedClick(callbackArg_0);
                    break;
                }
                case 3: {
                    sportInfo.onGenderClick(callbackArg_0);
                    break;
                }
                case 4: {
                    sportInfo.onBirthdayClick(callbackArg_0);
                    break;
                }
                case 5: {
                    sportInfo.onDetailsClick(callbackArg_0);
                    break;
                }
                case 6: {
                    sportInfo.onSubmitClick(callbackArg_0);
                    break;
                }
            }
        }
    }

    /**
     * Assigned in the constructor from slots 1 to 9. Each is non-null after construction, because
     * setTag is called on every one.
     */
    @NonNull
    public final com.yy.comm.widget.TextItemView nicknameView;
    @NonNull
    public final com.yy.comm.widget.TextItemView categoryView;
    @NonNull
    public final com.yy.comm.widget.TextItemView breedView;
    @NonNull
    public final com.yy.comm.widget.TextItemView sexView;
    @NonNull
    public final com.yy.comm.widget.TextItemView ageView;
    @NonNull
    public final com.yy.comm.widget.TextItemView stepsView;
    @NonNull
    public final com.yy.comm.widget.TextItemView weightView;
    @NonNull
    public final com.yy.comm.widget.TextItemView durationView;
    @NonNull
    public final android.widget.Button confirmButton;
}
