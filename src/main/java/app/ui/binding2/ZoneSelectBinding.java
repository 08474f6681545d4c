/*
 * One-way binding of a zone name holder to a TextView. setZoneInfo registers the holder as
 * observed field 0, so its property changes reach onChangeZoneInfo as dirty bits. The rebind that
 * follows runs executeBindings, which reads getZoneName and sets zoneText. The two views listed in
 * sViewsWithIds go to AddZoneBaseBinding, while the root and zoneText are kept here.
 */
package app.ui.binding2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.pet.setup.SafetyZoneFragment;

import com.uupet.R;

public class ZoneSelectBinding extends AddZoneBaseBinding  {

    /**
     * Covers slots 2 and 3; slot 0 is the root LinearLayout and slot 1 is zoneText.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_add_zone, 2);
        sViewsWithIds.put(R.id.btn_next, 3);
    }
    @NonNull
    public final android.widget.LinearLayout mboundView0;
    @NonNull
    public final android.widget.TextView zoneText;

    /**
     * Bit 0x1 marks a new or wholly changed holder, 0x2 a name change and 0x4 the invalidateAll
     * pass.
     */
    public long mDirtyFlags = -1L;

    public ZoneSelectBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 4 slots: the root, zoneText and the two mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));

    }

    public ZoneSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.mboundView0 =  (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.zoneText = (android.widget.TextView) bindings[1];
        this.zoneText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
    public void setZoneInfo(@Nullable SafetyZoneFragment.ZoneNameHolder ZoneInfo) {
        // Passing null stops observing the earlier holder; the next pass then sets zoneText to
        // null.
        updateRegistration(0, ZoneInfo);
        this.zoneInfo = ZoneInfo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);

        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only field 0, the holder, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeZoneInfo(fieldId);
        }
        return false;
    }
    /**
     * Example: the holder reports fieldId 41, which sets 0x2; since 0x7 covers 0x2, the next pass
     * re-reads the name. fieldId 0 sets 0x1 like a new holder does, and any other id returns
     * false.
     */
    public final boolean onChangeZoneInfo(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 41) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String zoneInfoName = null;
        // 0x7 covers all three bits, so any pending change recomputes the name.
        if ((dirtyFlags & 0x7L) != 0) {

                if (zoneInfo != null) {
                    // read zoneInfo.getZoneName()
                    zoneInfoName = zoneInfo.getZoneName();
                }
        }
        // Uses the same mask as the read step, so the text is set whenever the value was
        // recomputed, including to null when there is no holder.
        if ((dirtyFlags & 0x7L) != 0) {

            TextViewBindingAdapter.setText(this.zoneText, zoneInfoName);
        }
    }
}
