/*
 * Concrete chat cell binding: mapBindings() walks the cell's view tree and fills a slot array
 * using viewIdMap, the constructor casts each slot into the base-class fields and wraps every
 * ViewStub in a ViewStubProxy, and the dirty-flag methods drive rebinding. No data expressions are
 * bound, so executeBindings() only forwards to nested bindings of stubs that have been inflated.
 */
package app.chat.ui;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.comm.widget.WidthLimitFrameLayout;
import com.yy.imui.R;
import com.yy.imui.chat.widget.cell.ChatCellRootLayout;

public class ChatCellBindingImpl extends ChatCellBinding  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root, so the ids use 1
     * through 6 and mapBindings() is asked for 7 slots.
     */
    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.stub_date, 1);
        viewIdMap.put(R.id.stub_selected, 2);
        viewIdMap.put(R.id.stub_state, 3);
        viewIdMap.put(R.id.layout_chat_baseout_container, 4);
        viewIdMap.put(R.id.stub_fire, 5);
        viewIdMap.put(R.id.stub_avatar, 6);
    }
    public final ChatCellRootLayout cellRoot;

    /**
     * Starts with every bit set (-1) until invalidateAll() resets it to 1.
     */
    public long dirtyFlags = -1L;

    public ChatCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
    }
    public ChatCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot indices must match viewIdMap: slot 4 is the container, 6 avatar, 1 date, 5 fire, 2
        // selected and 3 state.
        super(bindingComponent, root, 0
            , (WidthLimitFrameLayout) bindings[4]
            , new ViewStubProxy((ViewStub) bindings[6])
            , new ViewStubProxy((ViewStub) bindings[1])
            , new ViewStubProxy((ViewStub) bindings[5])
            , new ViewStubProxy((ViewStub) bindings[2])
            , new ViewStubProxy((ViewStub) bindings[3])
            );
        this.cellRoot = (ChatCellRootLayout) bindings[0];
        // Clears the root view's plain tag.
        this.cellRoot.setTag(null);
        // Links each proxy to this binding, which the proxy needs when its stub is later inflated.
        this.avatarStub.setContainingBinding(this);
        this.dateStub.setContainingBinding(this);
        this.fireStub.setContainingBinding(this);
        this.selectedStub.setContainingBinding(this);
        this.stateStub.setContainingBinding(this);
        setRootTag(root);
        // Sets the dirty bit and requests a rebind so the first executeBindings() runs.
        invalidateAll();
    }

    /**
     * Marks the binding dirty with a single bit under the lock, then calls requestRebind() outside it.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True from construction until executeBindings() clears the flags: the initial -1 and the
        // 1 set by invalidateAll() are both non-zero.
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no change ever triggers a
        // rebind.
        return false;
    }

    /**
     * Reads and clears the dirty bits under the lock, then passes each stub's getBinding() to executeBindingsOn() only
     * where it is non-null.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // A stub's binding is null until the stub has been inflated, so only inflated parts are
        // executed.
        if (this.avatarStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(avatarStub.getBinding());
        }
        if (this.dateStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(dateStub.getBinding());
        }
        if (this.fireStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(fireStub.getBinding());
        }
        if (this.selectedStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(selectedStub.getBinding());
        }
        if (this.stateStub.getBinding() != null) {
            ViewDataBinding.executeBindingsOn(stateStub.getBinding());
        }
    }
}
