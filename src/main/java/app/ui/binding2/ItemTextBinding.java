/*
 * View binding for a layout whose root is a LinearLayout holding one TextView with id text. bind
 * looks that view up under the given root and wraps both, or throws a NullPointerException that
 * names the id it could not find.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;

import androidx.annotation.NonNull;

import com.uupet.R;

public final class ItemTextBinding implements ViewBinding {
    @NonNull
    public final android.widget.LinearLayout rootView;

    @NonNull
    public final android.widget.TextView text;

    public ItemTextBinding(@NonNull android.widget.LinearLayout rootView, @NonNull android.widget.TextView text
    ) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public android.widget.LinearLayout getRoot() {
        return rootView;
    }




    @NonNull
    public static ItemTextBinding bind(@NonNull View rootView) {

        int id;
        // The labeled block lets a failed lookup break out with id still set, so the message
        // thrown after the block names the view that was not found.
        missingId: {
            id = R.id.text;
            android.widget.TextView text = (android.widget.TextView) rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the given root is not a LinearLayout.
            return new ItemTextBinding((android.widget.LinearLayout) rootView, text
            );
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));

    }
}
