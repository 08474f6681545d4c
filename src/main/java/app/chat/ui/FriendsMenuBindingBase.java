/*
 * Abstract friends-menu binding that passes the component, root and field count to ViewDataBinding
 * and keeps the add-friend, contacts and transfer FrameLayouts as public fields.
 */
package app.chat.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.BadgeTextView;

public abstract class FriendsMenuBindingBase extends ViewDataBinding {

    @NonNull
    public final FrameLayout addFriendView;
    @NonNull
    public final FrameLayout contactsView;
    @NonNull
    public final FrameLayout transferView;

    /**
     * Subclasses must pass the views in this parameter order; swapping two FrameLayouts would
     * still compile but would bind the wrong views.
     */
    public FriendsMenuBindingBase(Object bindingComponent, View root, int localFieldCount
        , FrameLayout addFriendView, FrameLayout contactsView, BadgeTextView contactsBadge
        , FrameLayout transferView) {
        super(bindingComponent, root, localFieldCount);
        this.addFriendView = addFriendView;
        this.contactsView = contactsView;
        this.transferView = transferView;
    }
}
