/*
 * Abstract binding base for a sport statistics layout. It receives the chart, day navigation,
 * section layouts, four CustomProgressView bars and several detail texts, and keeps the chart
 * layout, the progress views and five texts as final fields. It also holds a SportStats object;
 * subclasses implement setStats to store and observe it, then fill the kept views from it when
 * they bind.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.health.ui.SportFragment;

public abstract class StatsBindingBase extends ViewDataBinding {

    /**
     * Only ten of the twenty arguments are stored; the chart view, day navigation images, calorie,
     * distance, move and rest layouts, empty view, and calorie-day and show-day texts are accepted
     * without being kept.
     */
    public StatsBindingBase(Object bindingComponent, View root, int localFieldCount
         , com.github.aachartmodel.aainfographics.aachartcreator.AAChartView aaChartView
         , android.widget.ImageView ivAfterDay, android.widget.ImageView ivBeforeDay
         , android.widget.LinearLayout layoutCalories, android.widget.LinearLayout layoutChart
         , android.widget.LinearLayout layoutDistance, EmptyViewBinding layoutEmpty
         , android.widget.LinearLayout llMoveTime, android.widget.LinearLayout llRestTime
         , com.yy.eco.ui.widget.view.CustomProgressView progressCalories
         , com.yy.eco.ui.widget.view.CustomProgressView progressRestTime
         , com.yy.eco.ui.widget.view.CustomProgressView progressSportDistance
         , com.yy.eco.ui.widget.view.CustomProgressView progressSportTime
         , android.widget.TextView tvCalorieDay, android.widget.TextView tvDistanceDetails
         , android.widget.TextView tvMovementDetails, android.widget.TextView tvMovementDistance
         , android.widget.TextView tvMovementTime, android.widget.TextView tvRestDetails
         , android.widget.TextView tvShowDay
    ) {
        super(bindingComponent, root, localFieldCount);
        this.chartLayout = layoutChart;
        this.calorieProgress = progressCalories;
        this.restTimeProgress = progressRestTime;
        this.sportDistanceProgress = progressSportDistance;
        this.sportTimeProgress = progressSportTime;
        this.distanceDetailsText = tvDistanceDetails;
        this.movementDetailsText = tvMovementDetails;
        this.movementDistanceText = tvMovementDistance;
        this.movementTimeText = tvMovementTime;
        this.restDetailsText = tvRestDetails;
    }
    /**
     * Current statistics source; left for setStats in a subclass to assign, and null until it
     * does.
     */
    public SportFragment.SportStats stats;
    /**
     * Subclasses are expected to assign stats, register it for changes and request a rebind, as
     * setData does in DayChartBinding.
     */
    public abstract void setStats(app.health.ui.SportFragment.SportStats Stats);

    public final android.widget.TextView movementTimeText;
    public final android.widget.TextView distanceDetailsText;
    public final android.widget.TextView restDetailsText;
    public final com.yy.eco.ui.widget.view.CustomProgressView restTimeProgress;
    public final android.widget.LinearLayout chartLayout;
    public final com.yy.eco.ui.widget.view.CustomProgressView sportDistanceProgress;
    public final android.widget.TextView movementDetailsText;
    public final com.yy.eco.ui.widget.view.CustomProgressView calorieProgress;
    public final android.widget.TextView movementDistanceText;
    public final com.yy.eco.ui.widget.view.CustomProgressView sportTimeProgress;
}
