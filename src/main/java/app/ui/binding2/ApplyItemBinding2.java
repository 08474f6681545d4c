/*
 * View binding for an apply-list item: inflate builds layout_t_card_apply_item, and bind checks
 * that seven child views exist before building the object, which keeps only the LinearLayout root.
 * The lookups run inside a labeled block that any missing view leaves early, and that exit turns
 * into a NullPointerException naming the view.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.uupet.R;
import com.yy.eco.ui.widget.AvatarView;

public final class ApplyItemBinding2 implements ViewBinding {
    public final LinearLayout root;

    public ApplyItemBinding2(
            LinearLayout root, AvatarView avatarView, LinearLayout layoutAvatar, LinearLayout rootView,
            TextView textApplyName, TextView textName, TextView textReason, TextView textStatus, TextView textTime
    ) {
        this.root = root;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }

    /**
     * Inflates detached, then adds the view to parent only when attachToParent is true; a null
     * parent with true fails at addView.
     */
    public static ApplyItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.layout_t_card_apply_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ApplyItemBinding2 bind(View rootView) {
        int id;
        // id always holds the last resource looked up, so leaving the block early names the
        // missing view; e.g. with no text_reason child, the exception message ends with the full
        // resource name of text_reason.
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

            // The root must itself be a LinearLayout; any other type throws ClassCastException
            // here, after avatar_view and layout_avatar were already found.
            LinearLayout rootView2 = (LinearLayout) rootView;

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

            // Reached only when all seven lookups succeed.
            return new ApplyItemBinding2((LinearLayout) rootView, avatarView, layoutAvatar,
                    rootView2, textApplyName, textName, textReason, textStatus, textTime);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
