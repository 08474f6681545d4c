/*
 * View binding for a FrameLayout root holding a circular progress view and two text views. bind
 * looks up each child by id in turn and returns a binding that holds all of them, or throws naming
 * the first id it could not find.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.uupet.R;
import com.yy.comm.widget.CircleProgress;
import androidx.viewbinding.ViewBinding;

public final class StepsProgressBinding implements ViewBinding {

    public final FrameLayout rootView;
    public final CircleProgress progressBar;
    public final TextView textSteps;
    public final TextView textStepsPre;

    public StepsProgressBinding(
            FrameLayout rootView,
            CircleProgress progressBar,
            TextView textSteps,
            TextView textStepsPre) {

        this.rootView = rootView;
        this.progressBar = progressBar;
        this.textSteps = textSteps;
        this.textStepsPre = textStepsPre;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must itself be a FrameLayout, since it is cast for the returned binding.
     */
    public static StepsProgressBinding bind(View rootView) {

        int id;
        // Each lookup stores its id before searching, so after a break, id names the view that was
        // missing.
        missingId:
        {
            id = R.id.progress_bar;
            CircleProgress progressBar = rootView.findViewById(id);
            if (progressBar == null) break missingId;

            id = R.id.text_steps;
            TextView textSteps = rootView.findViewById(id);
            if (textSteps == null) break missingId;

            id = R.id.text_steps_pre;
            TextView textStepsPre = rootView.findViewById(id);
            if (textStepsPre == null) break missingId;

            return new StepsProgressBinding((FrameLayout) rootView, progressBar,
                    textSteps, textStepsPre);
        }
        // Example: if text_steps is absent, the progress bar lookup succeeds, id stays at
        // R.id.text_steps, and the message ends with that resource's name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
