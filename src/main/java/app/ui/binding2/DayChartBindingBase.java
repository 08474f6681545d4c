/*
 * Abstract base for the day chart binding: it receives every view the layout supplies, keeps five
 * text and layout views as final fields, and holds the current view model. The subclass passes
 * views from its slot array and implements setData to register the model and rebind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.health.ui.HealthDetailsFragment;

public abstract class DayChartBindingBase extends ViewDataBinding {

    /**
     * Only the chart background, label, nickname, day and duration views are stored; the chart,
     * images, empty view, recycler views and show-day text are accepted but not kept.
     */
    public DayChartBindingBase(Object bindingComponent, View root, int localFieldCount
         , com.github.aachartmodel.aainfographics.aachartcreator.AAChartView aaChartView
         , android.widget.ImageView imageView, android.widget.ImageView ivAfterDay
         , android.widget.ImageView ivBeforeDay, EmptyViewBinding layoutEmpty
         , android.widget.LinearLayout layoutMotionShare, android.widget.LinearLayout llChartBg
         , android.widget.TextView petLabelSolution, android.widget.TextView petNickName
         , androidx.recyclerview.widget.RecyclerView rvDayDesc
         , androidx.recyclerview.widget.RecyclerView rvLabelEvaluation
         , android.widget.TextView tvDay, android.widget.TextView tvDuration
         , android.widget.TextView tvShowDay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chartBackground = llChartBg;
        this.labelSolution = petLabelSolution;
        this.nickName = petNickName;
        this.dayText = tvDay;
        this.durationText = tvDuration;
    }
    /**
     * Written by setData in the subclass, which also registers it for change tracking;
     * executeBindings reads a local copy of it.
     */
    public HealthDetailsFragment.HealthyViewModel data;
    public abstract void setData(app.health.ui.HealthDetailsFragment.HealthyViewModel Data);

    public final android.widget.TextView dayText;
    public final android.widget.TextView durationText;
    public final android.widget.TextView labelSolution;
    public final android.widget.LinearLayout chartBackground;
    public final android.widget.TextView nickName;
}
