/*
 * Builds a view binding for a card item layout. inflate creates the views and hands them to bind,
 * which checks that six views exist under a LinearLayout root. Only the root is kept for getRoot.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.eco.ui.widget.AvatarView;

public final class TCardItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public TCardItemBinding(@NonNull LinearLayout rootView_, @NonNull AvatarView avatarView, @NonNull LinearLayout layoutAvatar, @NonNull LinearLayout rootView, @NonNull TextView textBuilder, @NonNull TextView textName, @NonNull TextView textStatus, @NonNull TextView textTime) {
        this.rootView = rootView_;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TCardItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, and the view is added to parent by hand only
        // when attachToParent is true. Either way, bind gets the inflated layout root.
        View root = inflater.inflate(R.layout.layout_t_card_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TCardItemBinding bind(@NonNull View rootView) {
        // id always holds the resource being looked up, so the final exception names the first
        // missing view. For example, if avatar_view and layout_avatar are found but text_builder
        // is not, the message names text_builder.
        int id = R.id.avatar_view;
        AvatarView avatarView = (AvatarView) rootView.findViewById(R.id.avatar_view);
        if (avatarView != null) {
            id = R.id.layout_avatar;
            LinearLayout layoutAvatar = (LinearLayout) rootView.findViewById(R.id.layout_avatar);
            if (layoutAvatar != null) {
                // The cast requires the root itself to be a LinearLayout; any other type throws a
                // ClassCastException instead of the missing-view error.
                LinearLayout rootView_ = (LinearLayout) rootView;
                id = R.id.text_builder;
                TextView textBuilder = (TextView) rootView.findViewById(R.id.text_builder);
                if (textBuilder != null) {
                    id = R.id.text_name;
                    TextView textName = (TextView) rootView.findViewById(R.id.text_name);
                    if (textName != null) {
                        id = R.id.text_status;
                        TextView textStatus = (TextView) rootView.findViewById(R.id.text_status);
                        if (textStatus != null) {
                            id = R.id.text_time;
                            TextView textTime = (TextView) rootView.findViewById(R.id.text_time);
                            if (textTime != null) {
                                // This is reached only when all six lookups succeed.
                                return new TCardItemBinding(rootView_, avatarView, layoutAvatar, rootView_, textBuilder, textName, textStatus, textTime);
                            }
                        }
                    }
                }
            }
        }
        // The thrown NullPointerException carries the full name that getResourceName gives for the
        // first missing id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
