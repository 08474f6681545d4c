/*
 * Abstract base for a sleep-page binding. The constructor passes the component, root and
 * observed-field count to ViewDataBinding and keeps five of the views it receives in public final
 * fields, while the bound model sits in a mutable public field. The concrete subclass supplies
 * setData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView;

import app.health.ui.SleepFragment;

/**
 * Base of the sleep page's binding (fragment_sleep): the views come in name order, as the subclass passes them;
 * it keeps those the subclass writes to, and the bound sleep model.
 */
public abstract class SleepDayBinding extends ViewDataBinding {

    public final LinearLayout layoutContent;
    public final TextView tvPetLabel;
    public final TextView tvPetNickName;
    public final TextView tvDuration;
    public final TextView tvSleepQuality;
    /**
     * Not final and not assigned in this class, so it stays null until other code sets it.
     */
    public SleepFragment.SleepViewModel sleepData;

    /**
     * Views other than the five assigned below, including both EmptyViewBinding arguments, are not
     * stored here, so they can be reached only if a subclass keeps its own reference.
     */
    public SleepDayBinding(Object bindingComponent, View root, int localFieldCount,
            AAChartView aaChartView, AAChartView aaWeeksChartView,
            ImageView imageFallSleep, ImageView imageSleep, ImageView imageView,
            ImageView ivAfterSleepDay, ImageView ivBeforeSleepDay, ImageView ivWeeksAfterDay, ImageView ivWeeksBeforeDay,
            LinearLayout layoutContent, LinearLayout layoutDays, EmptyViewBinding layoutEmpty, LinearLayout layoutRest,
            LinearLayout layoutWeeks, EmptyViewBinding layoutWeeksEmpty, TextView tvPetLabel, TextView tvPetNickName,
            RecyclerView rvDayDesc, RecyclerView rvLabelEvaluation,
            TextView textFallSleep, TextView textSleep, TextView textWakeStute, TextView textWakeTime,
            TextView tvDuration, TextView tvShowSleepDay, TextView tvSleepQuality, TextView tvWeeksAverage,
            TextView tvWeeksDay) {
        super(bindingComponent, root, localFieldCount);
        this.layoutContent = layoutContent;
        this.tvPetLabel = tvPetLabel;
        this.tvPetNickName = tvPetNickName;
        this.tvDuration = tvDuration;
        this.tvSleepQuality = tvSleepQuality;
    }

    public abstract void setData(SleepFragment.SleepViewModel data);
}
