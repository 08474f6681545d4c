/*
 * Holds a day row's views once bind has checked that the three required children exist under a
 * root that must itself be a LinearLayout. bind looks each id up in turn. It either builds the
 * holder or throws with the resource name of the first id it could not find.
 */
package app.ui.binding2;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.uupet.R;
import com.yy.comm.widget.ExpandCollapseTextView;

public final class DayItemBinding implements ViewBinding {

    public final LinearLayout rootLayout;
    public final ExpandCollapseTextView expandDaySubtitle;
    public final TextView tvDayLabel;

    /**
     * bind checks llLabel, but this constructor does not keep it. Only the root, the subtitle and
     * the day label become fields.
     */
    public DayItemBinding(LinearLayout rootLayout, ExpandCollapseTextView expandDaySubtitle, LinearLayout llLabel, TextView tvDayLabel) {
        this.rootLayout = rootLayout;
        this.expandDaySubtitle = expandDaySubtitle;
        this.tvDayLabel = tvDayLabel;
    }

    @Override
    public LinearLayout getRoot() {
        return rootLayout;
    }

    public static DayItemBinding bind(View rootView) {
        int id;
        // The labelled block sends every failed lookup to one error path while id still holds the
        // last id tried. For example, if ll_label is missing, the message names R.id.ll_label.
        missingId:
        {
            id = R.id.expand_day_subtitle;
            ExpandCollapseTextView expandDaySubtitle = (ExpandCollapseTextView) rootView.findViewById(id);
            if (expandDaySubtitle != null) {
                id = R.id.ll_label;
                LinearLayout llLabel = (LinearLayout) rootView.findViewById(id);
                if (llLabel != null) {
                    id = R.id.tv_day_label;
                    TextView tvDayLabel = (TextView) rootView.findViewById(id);
                    if (tvDayLabel != null) {
                        // The cast throws ClassCastException if the root is not a LinearLayout.
                        return new DayItemBinding((LinearLayout) rootView, expandDaySubtitle, llLabel, tvDayLabel);
                    }
                }
            }
            break missingId;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
