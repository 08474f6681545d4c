/*
 * Abstract binding for the health screen layout. It receives its charts, tabs, toggles and text
 * views in the constructor and keeps eleven of them as public fields: the two horizontal progress
 * views, the primary, secondary and tertiary texts, five motion, distance and sleep texts, and the
 * divider. Several fields are named differently from their parameters, such as tvMotionTime stored
 * as textMotionTime. A subclass provides setViewModel for a HealthFragment.HealthStats.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import app.health.ui.HealthFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.tabs.TabLayout;
import com.yy.comm.widget.CircleProgress;
import com.yy.eco.ui.widget.AvatarView;
import com.yy.eco.ui.widget.view.AutoHeightViewPager;
import com.yy.eco.ui.widget.view.HorizontalProgressView;
import com.yy.eco.ui.widget.view.QQStepView;

public abstract class HealthFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TextView textSecondary;

  public final HorizontalProgressView progressQuality;

  @NonNull
  public final TextView textPrimary;

  @NonNull
  public final TextView textMovementDistance;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView textSleepQuality;

  @NonNull
  public final TextView textSleepTime;

  @NonNull
  public final TextView textTertiary;

  @NonNull
  public final TextView textMotionTime;

  @NonNull
  public final TextView textSleepQualityUnit;

  public final HorizontalProgressView progressSleep;

  /**
   * Stats object for a subclass to bind; nothing in this class assigns it.
   */
  public HealthFragment.HealthStats viewModel;

  /**
   * The argument order is fixed by this signature, so adding or reordering a view means changing
   * the signature and every caller together.
   */
  public HealthFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout constraintLayout, ConstraintLayout ctLayout, AvatarView ivHealthAvatar,
      ImageView ivMsg, ImageView ivShare, LinearLayout layoutMotionShare, LinearLayout linearLayout,
      NestedScrollView nestedScrollView, CircleProgress progressDistance,
      HorizontalProgressView progressQuality, HorizontalProgressView progressSleep,
      CircleProgress progressSportTime, QQStepView stepView, TabLayout tabLayout, TextView textPrimary,
      TextView textSecondary, TextView textTertiary, MaterialButton toggleDays,
      MaterialButtonToggleGroup toggleGroup, MaterialButton toggleWeeks, TextView tv1, TextView tv2,
      TextView tv5, TextView tvMotionTime, TextView tvMovementDistance, TextView tvRefreshTime,
      TextView tvSleepQuality, TextView tvSleepQualityUnit, TextView tvSleepTime, View divider,
      AutoHeightViewPager vpAuto) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressQuality = progressQuality;
    this.progressSleep = progressSleep;
    this.textPrimary = textPrimary;
    this.textSecondary = textSecondary;
    this.textTertiary = textTertiary;
    // Parameters named tv... are stored under text... field names; callers must use the field
    // names.
    this.textMotionTime = tvMotionTime;
    this.textMovementDistance = tvMovementDistance;
    this.textSleepQuality = tvSleepQuality;
    this.textSleepQualityUnit = tvSleepQualityUnit;
    this.textSleepTime = tvSleepTime;
    this.divider = divider;
  }

  public abstract void setViewModel(@Nullable HealthFragment.HealthStats viewModel);
}
