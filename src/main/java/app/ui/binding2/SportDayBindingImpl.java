/*
 * Maps a sport layout's views into fixed slots, hands most of them to StatsBindingBase and keeps
 * the rest, then shows one SportStats on them. setStats observes the stats object in field slot 0
 * and sets the single dirty bit. onFieldChange sets it again for any property change, and the
 * framework's rebind then runs executeBindings. That pass snapshots stats, clears the flag and
 * rewrites every text, progress and click listener at once. dirtyFlags is read and written under
 * the object's lock, and stats is a field shared with the superclass.
 */
package app.ui.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.uupet.R;

import app.health.ui.SportFragment;

/**
 * Binds the sport page (fragement_sport) to its SportStats: today's figures, their status and last week's under each
 * bar, the bars' progress, the data's update time; a tap on a figure's row opens its week in detail (1 sport time, 2
 * distance, 3 rest, 4 calories). SportStats' fields hold what their comments say, not what their names say (restStatus
 * is today's sport time, restLastWeek today's rest time, sportSummary last week's rest time). Any change of the stats
 * rewrites every view.
 */
public class SportDayBindingImpl extends StatsBindingBase {

    /**
     * Only slots 2 to 21 are found by view id. Slot 0 is the root, and slots 1 and 22 to 25 are
     * filled from the views' binding tags, which the constructor then clears.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.aaChartView, 2);
        viewIds.put(R.id.ivAfterDay, 3);
        viewIds.put(R.id.ivBeforeDay, 4);
        viewIds.put(R.id.layout_calories, 5);
        viewIds.put(R.id.layout_chart, 6);
        viewIds.put(R.id.layout_distance, 7);
        viewIds.put(R.id.layout_empty, 8);
        viewIds.put(R.id.ll_move_time, 9);
        viewIds.put(R.id.ll_rest_time, 10);
        viewIds.put(R.id.progress_calories, 11);
        viewIds.put(R.id.progress_rest_time, 12);
        viewIds.put(R.id.progress_sport_distance, 13);
        viewIds.put(R.id.progress_sport_time, 14);
        viewIds.put(R.id.tvCalorieDay, 15);
        viewIds.put(R.id.tvDistanceDetails, 16);
        viewIds.put(R.id.tvMovementDetails, 17);
        viewIds.put(R.id.tvMovementDistance, 18);
        viewIds.put(R.id.tvMovementTime, 19);
        viewIds.put(R.id.tvRestDetails, 20);
        viewIds.put(R.id.tvShowDay, 21);
    }

    public final TextView updateTimeText;
    public final TextView calorieDayText;
    public final TextView sportStatusText;
    public final TextView restStatusText;
    public final TextView restTimeText;
    public final TextView caloriesStatusText;
    public final View moveTimeRow;
    public final View restTimeRow;
    public final View distanceRow;
    public final View caloriesRow;
    public long dirtyFlags = -1L;

    public SportDayBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 26 is the slot count, covering 0 through 25, so a slot number above 25 needs this size
        // raised too.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 26, null, viewIds));
    }

    public SportDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 gives one observed field, the stats in slot 0. Slot 8 is an included layout, bound
        // through EmptyViewBinding only when present, so the superclass may receive null for it.
        super(bindingComponent, root, 1
            , (com.github.aachartmodel.aainfographics.aachartcreator.AAChartView) bindings[2]
            , (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , bindings[8] != null ? EmptyViewBinding.bind((View) bindings[8]) : null
            , (android.widget.LinearLayout) bindings[9], (android.widget.LinearLayout) bindings[10]
            , (com.yy.eco.ui.widget.view.CustomProgressView) bindings[11]
            , (com.yy.eco.ui.widget.view.CustomProgressView) bindings[12]
            , (com.yy.eco.ui.widget.view.CustomProgressView) bindings[13]
            , (com.yy.eco.ui.widget.view.CustomProgressView) bindings[14]
            , (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17], (TextView) bindings[18]
            , (TextView) bindings[19], (TextView) bindings[20], (TextView) bindings[21]);
        updateTimeText = (TextView) bindings[1];
        updateTimeText.setTag(null);
        // Slot 15 is also passed to the superclass. It is found by id, not by a binding tag, so it
        // gets no setTag(null).
        calorieDayText = (TextView) bindings[15];
        sportStatusText = (TextView) bindings[22];
        restStatusText = (TextView) bindings[23];
        restTimeText = (TextView) bindings[24];
        caloriesStatusText = (TextView) bindings[25];
        sportStatusText.setTag(null);
        restStatusText.setTag(null);
        restTimeText.setTag(null);
        caloriesStatusText.setTag(null);
        // These are the same layouts handed to the superclass from slots 9, 10, 7 and 5, kept as
        // View so they can take the click listeners.
        moveTimeRow = (View) bindings[9];
        restTimeRow = (View) bindings[10];
        distanceRow = (View) bindings[7];
        caloriesRow = (View) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This binding uses only one bit, and any set bit means a full rewrite, so assigning
            // and OR-ing have the same effect here.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setStats(SportFragment.SportStats stats) {
        // Moves the observer from the previous stats to this one; with null, nothing is observed.
        updateRegistration(0, stats);
        this.stats = stats;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Any localFieldId or fieldId counts, and returning true makes the framework schedule a
        // rebind.
        return true;
    }

    @Override
    protected void executeBindings() {
        // Read before the flags are cleared, so a setStats that lands after the clear sets the bit
        // again and gets its own pass.
        SportFragment.SportStats data = stats;
        synchronized (this) {
            dirtyFlags = 0;
        }
        // With null stats, the views and click listeners keep what the last non-null pass set.
        if (data == null) {
            return;
        }
        movementTimeText.setText(data.getRestStatus());
        sportStatusText.setText(data.getSportStatus());
        movementDetailsText.setText(data.getSportLastWeek());
        sportTimeProgress.setProgress(data.getDistance());
        restTimeText.setText(data.getRestLastWeek());
        restStatusText.setText(data.getDistanceStatus());
        restDetailsText.setText(data.getSportSummary());
        restTimeProgress.setProgress(data.getSportMinutes());
        movementDistanceText.setText(data.getDistanceLastWeek());
        distanceDetailsText.setText(data.getRestSummary());
        sportDistanceProgress.setProgress(data.getRestMinutes());
        calorieDayText.setText(data.getCaloriesStatus());
        caloriesStatusText.setText(data.getCaloriesSummary());
        calorieProgress.setProgress(data.getCalories());
        updateTimeText.setText(data.getCaloriesLastWeek());
        // Each lambda captures this pass's data, so a click reaches the stats that was bound when
        // the listener was attached. Every pass replaces all four listeners.
        moveTimeRow.setOnClickListener(v -> data.openDetail(v, 1));
        distanceRow.setOnClickListener(v -> data.openDetail(v, 2));
        restTimeRow.setOnClickListener(v -> data.openDetail(v, 3));
        caloriesRow.setOnClickListener(v -> data.openDetail(v, 4));
    }
}
