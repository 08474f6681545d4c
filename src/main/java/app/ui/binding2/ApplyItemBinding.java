/*
 * Builds a view binding for an apply list item. inflate turns the item layout into a view tree,
 * and bind checks that each of ten child views is present before it wraps the root. A missing
 * child ends binding with a NullPointerException that names the missing id, so a layout edit that
 * drops or renames one of these ids fails at bind time rather than later.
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

public final class ApplyItemBinding implements ViewBinding {

    public final LinearLayout rootLayout;

    /**
     * Only the root layout is stored. The child views and the second root argument are accepted
     * but not kept in fields.
     */
    public ApplyItemBinding(LinearLayout rootLayout, AvatarView avatarView,
            LinearLayout layoutAvatar,
            LinearLayout layoutBtn,
            LinearLayout rootView,
            TextView textAgree,
            TextView textApplyName,
            TextView textName,
            TextView textReason,
            TextView textRefuse,
            TextView textStatus,
            TextView textTime) {
        this.rootLayout = rootLayout;
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static ApplyItemBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the item root itself rather than the parent,
        // so bind receives the view it expects. Attaching is then done by hand when asked.
        View root = inflater.inflate(R.layout.layout_t_card_other_apply_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ApplyItemBinding bind(@NonNull View rootView) {
        // Each lookup sets id before it searches, so when a break leaves the labeled block, id
        // still holds the view that was not found and the message below can name it.
        int id;
        missingId: {
            id = R.id.avatar_view;
            AvatarView avatarView = rootView.findViewById(id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.layout_avatar;
            LinearLayout layoutAvatar = rootView.findViewById(id);
            if (layoutAvatar == null) {
                break missingId;
            }

            id = R.id.layout_btn;
            LinearLayout layoutBtn = rootView.findViewById(id);
            if (layoutBtn == null) {
                break missingId;
            }

            // The root must be a LinearLayout. Any other root type throws ClassCastException here,
            // before the remaining lookups run.
            LinearLayout rootLinearLayout = (LinearLayout) rootView;

            id = R.id.text_agree;
            TextView textAgree = rootView.findViewById(id);
            if (textAgree == null) {
                break missingId;
            }

            id = R.id.text_apply_name;
            TextView textApplyName = rootView.findViewById(id);
            if (textApplyName == null) {
                break missingId;
            }

            id = R.id.text_name;
            TextView textName = rootView.findViewById(id);
            if (textName == null) {
                break missingId;
            }

            id = R.id.text_reason;
            TextView textReason = rootView.findViewById(id);
            if (textReason == null) {
                break missingId;
            }

            id = R.id.text_refuse;
            TextView textRefuse = rootView.findViewById(id);
            if (textRefuse == null) {
                break missingId;
            }

            id = R.id.text_status;
            TextView textStatus = rootView.findViewById(id);
            if (textStatus == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }

            // The same root is passed twice, once as rootLayout and once as rootView.
            return new ApplyItemBinding((LinearLayout) rootView, avatarView, layoutAvatar, layoutBtn,
                    rootLinearLayout, textAgree, textApplyName, textName, textReason, textRefuse,
                    textStatus, textTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
