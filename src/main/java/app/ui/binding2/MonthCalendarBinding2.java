/*
 * Abstract data-binding base for a month calendar screen with a MonthCalendarView, a
 * CircleProgress, step and progress text and four stat rows. It keeps the nullable ActivityStats
 * in data for subclasses, whose setData stores and binds it. The constructor forwards only the
 * component, root and local field count.
 */
package app.ui.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class MonthCalendarBinding2 extends ViewDataBinding {
    @Nullable
    public app.pet.calendar.PetActivityFragment.ActivityStats data;

    public MonthCalendarBinding2(@NonNull Object _bindingComponent, @NonNull View _root, int _localFieldCount
            , com.yy.eco.ui.movement.widget.MonthCalendarView calendarView
            , android.widget.ImageView imageActive
            , android.widget.ImageView imageCalorie
            , android.widget.ImageView imageDistance
            , android.widget.ImageView imageRest
            , android.widget.RelativeLayout layoutActive
            , android.widget.RelativeLayout layoutCalorie
            , android.widget.RelativeLayout layoutDistance
            , android.widget.RelativeLayout layoutRest
            , com.yy.comm.widget.CircleProgress progressBar
            , android.widget.TextView textActivie
            , android.widget.TextView textCalorie
            , android.widget.TextView textDistance
            , android.widget.TextView textProgress
            , android.widget.TextView textRest
    , android.widget.TextView textStep
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    /**
     * Subclasses implement this. The annotation lets callers pass null to clear the stats.
     */
    public abstract void setData(@Nullable app.pet.calendar.PetActivityFragment.ActivityStats data);
}
