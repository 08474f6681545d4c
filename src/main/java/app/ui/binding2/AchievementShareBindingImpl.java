/*
 * Fills three text views from a MedalDetailsState view model on a card that also holds icon,
 * highlight and share views. The constructor maps the layout's views into a nine-slot array, hands
 * them to the base class and calls invalidateAll. setViewModel and observed property changes then
 * set bits in dirtyBits, and executeBindings consumes those bits under the same lock to decide
 * whether to reread the state. Bit 0x1 means the view model changed and 0x2 means a full refresh;
 * either one rewrites all three texts.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.uupet.R;
import com.yy.eco.ui.widget.AvatarView;

public class AchievementShareBindingImpl extends AchievementShareBinding {

    /**
     * Maps each layout id to its slot in the bindings array. Slots 1 to 3 are not listed here, so
     * they are located through their binding tags instead.
     */
    public static final SparseIntArray viewIds;

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.ll_achievement_share, 4);
        viewIds.put(R.id.iv_icon, 5);
        viewIds.put(R.id.iv_achievement_icon, 6);
        viewIds.put(R.id.tv_highlight, 7);
        viewIds.put(R.id.tv_share, 8);
    }

    public final LinearLayoutCompat rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows the
     * value to 0x2.
     */
    public long dirtyBits = -1L;

    public AchievementShareBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root at 0 and the eight child views at 1 to 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIds));
    }

    public AchievementShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared: slot 0, which setViewModel registers for the view model.
        super(bindingComponent, root, 1
                , (ImageView) bindings[6]
                , (AvatarView) bindings[5]
                , (LinearLayoutCompat) bindings[4]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[7]
                , (TextView) bindings[1]
                , (MaterialButton) bindings[8]
        );
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        // Clearing the tags on the root and the three bound text views removes their binding
        // markers once the views are held in fields.
        this.rootLayout.setTag(null);
        this.createTimeText.setTag(null);
        this.documentText.setTag(null);
        this.petNameText.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings writes the texts even before any
        // view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs; any smaller pending bit is dropped, because 0x2 already
            // triggers every update.
            dirtyBits = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyBits != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(app.pet.setup.MedalDetailsFragment.MedalDetailsState ViewModel) {
        // Registering under local field 0 routes this object's property changes to onFieldChange
        // with localFieldId 0, replacing any object registered there before.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyBits |= 0x1L;
        }
        // The notification for property id 9 goes to callbacks registered on this binding itself;
        // it is separate from the view rebind requested next.
        notifyPropertyChanged(9);
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 is observed. Any other id returns false, so no rebind is requested
        // for it.
        switch (localFieldId) {
            case 0:
                app.pet.setup.MedalDetailsFragment.MedalDetailsState changed = (app.pet.setup.MedalDetailsFragment.MedalDetailsState) object;
                return onChangeViewModel(fieldId);
        }
        return false;
    }

    public final boolean onChangeViewModel(int fieldId) {
        // Field id 0 marks a change of the whole object. Other property ids return false, so the
        // texts keep their values until 0x1 or 0x2 is set again.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyBits |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // the views are updated sets fresh bits and gets its own pass.
            dirtyFlags = dirtyBits;
            dirtyBits = 0;
        }
        java.lang.String viewModelPetName = null;
        java.lang.String viewModelDocument = null;
        java.lang.String viewModelCreateTime = null;
        app.pet.setup.MedalDetailsFragment.MedalDetailsState viewModel = this.viewModel;
        if ((dirtyFlags & 0x3L) != 0) {


            if ((dirtyFlags & 0x3L) != 0) {

                // With a null view model all three values stay null, so the text views are set to
                // null rather than keeping their old text.
                if (viewModel != null) {
                    // read viewModel.petName
                    viewModelPetName = viewModel.getPetName();
                    // read viewModel.document
                    viewModelDocument = viewModel.getDocument();
                    // read viewModel.createTime
                    viewModelCreateTime = viewModel.getCreateTime();
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for both bits. For example, after setViewModel the bits are 0x1, and 0x1 & 0x3
            // is 0x1, so all three texts are rewritten together.
            TextViewBindingAdapter.setText(this.createTimeText, viewModelCreateTime);
            TextViewBindingAdapter.setText(this.documentText, viewModelDocument);
            TextViewBindingAdapter.setText(this.petNameText, viewModelPetName);
        }
    }
}
