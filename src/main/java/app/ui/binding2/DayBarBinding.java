/*
 * Abstract data-binding base for a day activity screen with a day bar, a pager and four stat rows.
 * It holds the nullable ActivitySummary in data, and subclasses implement setData to store that
 * summary and bind it to the views. The constructor forwards only the component, root and local
 * field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class DayBarBinding extends ViewDataBinding {
    @Nullable
    public app.pet.calendar.PetDayFragment.ActivitySummary data;

    public DayBarBinding(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , com.yy.eco.ui.movement.widget.TrackerDayBarView barView
            , android.widget.ImageView imageActive
            , android.widget.ImageView imageCalorie
            , android.widget.ImageView imageDistance
            , android.widget.ImageView imagePageBack
            , android.widget.ImageView imagePageForward
            , android.widget.ImageView imageRest
            , android.widget.RelativeLayout layoutActive
            , android.widget.RelativeLayout layoutCalorie
            , android.widget.RelativeLayout layoutDistance
            , android.widget.RelativeLayout layoutRest
            , android.widget.TextView textActivie
            , android.widget.TextView textCalorie
            , android.widget.TextView textDate
            , android.widget.TextView textDistance
            , android.widget.TextView textRest
    , androidx.viewpager.widget.ViewPager viewPager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Subclasses implement this. The annotation allows null, so a caller may clear the summary
     * this way.
     */
    public abstract void setData(@Nullable app.pet.calendar.PetDayFragment.ActivitySummary data);
}
