/*
 * View binding for a FrameLayout root holding one time text view; bind finds that view by id or
 * throws naming the missing id.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uupet.R;
import androidx.viewbinding.ViewBinding;

public final class TimeViewBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final TextView textTime;

    public TimeViewBinding(FrameLayout rootView, TextView textTime) {
        this.rootView = rootView;
        this.textTime = textTime;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * The root must be a FrameLayout, because it is cast for the result.
     */
    public static TimeViewBinding bind(View rootView) {
        int id;
        missingId:
        {
            id = R.id.text_time;
            TextView textTime = rootView.findViewById(id);
            if (textTime == null) {
                break missingId;
            }
            return new TimeViewBinding((FrameLayout) rootView, textTime);
        }
        // id still holds R.id.text_time, the only lookup, so that resource's name goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
