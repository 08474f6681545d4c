/*
 * View binding for the item_title_view layout: a RelativeLayout root holding two TextViews,
 * text_right and text_title. inflate builds the layout and hands its root to bind. bind looks up
 * both children by id and either wraps them with the root or throws a NullPointerException naming
 * the first id that was not found.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.uupet.R;

public final class ItemTitleBinding implements ViewBinding {
    @NonNull
    public final android.widget.RelativeLayout rootView;

    @NonNull
    public final android.widget.TextView textRight;
    @NonNull
    public final android.widget.TextView textTitle;

    public ItemTitleBinding(@NonNull android.widget.RelativeLayout rootView, @NonNull android.widget.TextView textRight,
            @NonNull android.widget.TextView textTitle) {
        this.rootView = rootView;
        this.textRight = textRight;
        this.textTitle = textTitle;
    }

    @Override
    @NonNull
    public android.widget.RelativeLayout getRoot() {
        return rootView;
    }


    @NonNull
    public static ItemTitleBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent, boolean attachToParent) {
        // Inflating unattached and adding the view afterwards means root is the layout's own root
        // view, not the parent, which is what bind casts to RelativeLayout.
        View root = inflater.inflate(R.layout.item_title_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemTitleBinding bind(@NonNull View rootView) {

        // id is updated before each lookup, so the message after the block names the lookup that
        // failed. text_right is checked first, so if both are absent only text_right is reported.
        int id;
        missingId: {
            id = R.id.text_right;
            android.widget.TextView textRight = (android.widget.TextView) rootView.findViewById(id);
            if (textRight == null) {
                break missingId;
            }

            id = R.id.text_title;
            android.widget.TextView textTitle = (android.widget.TextView) rootView.findViewById(id);
            if (textTitle == null) {
                break missingId;
            }

            return new ItemTitleBinding((android.widget.RelativeLayout) rootView, textRight,
                    textTitle
            );
        }
        // getResourceName turns the numeric id into its full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
