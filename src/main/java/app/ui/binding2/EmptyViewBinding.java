/*
 * Wraps an inflated empty-state layout. bind checks that the message TextView exists under a
 * LinearLayout root, and only that root is kept for getRoot.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class EmptyViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public EmptyViewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layoutEmpty, @NonNull TextView tvEmptyMssager) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static EmptyViewBinding bind(@NonNull View rootView) {
        LinearLayout layoutEmpty = (LinearLayout) rootView;
        int id = R.id.tv_empty_mssager;
        // If the message view is absent, a NullPointerException is thrown whose text ends with the
        // full name that getResourceName gives for tv_empty_mssager.
        TextView tvEmptyMssager = (TextView) rootView.findViewById(id);
        if (tvEmptyMssager == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new EmptyViewBinding((LinearLayout) rootView, layoutEmpty, tvEmptyMssager);
    }

}
