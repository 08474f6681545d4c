/*
 * View binding that wraps a LinearLayout root and its child text view. bind looks the child up by
 * R.id.text and either builds the binding or throws.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.uupet.R;

/**
 * View binding for a layout holding a single text view.
 */
public final class SingleTextItemBinding implements ViewBinding {
    public final LinearLayout rootView;

    public final TextView textView;

    public SingleTextItemBinding(LinearLayout rootView, TextView text) {
        this.rootView = rootView;
        this.textView = text;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static SingleTextItemBinding bind(View rootView) {

        int id;
        // The labeled block lets a missing view break out to the error path below, while a found
        // view returns directly.
        missingId: {
            id = R.id.text;
            TextView text = rootView.findViewById(id);
            if (text == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a LinearLayout.
            return new SingleTextItemBinding((LinearLayout) rootView, text);
        }
        // Reports the missing id by its resource name in the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
