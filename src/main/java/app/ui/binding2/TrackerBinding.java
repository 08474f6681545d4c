/*
 * Abstract data binding for an activity tracker screen with a bar view, a circular progress, a
 * view pager, page arrows and active, calorie, distance, rest and step figures. It holds a
 * WeekSummaryViewModel in data, which subclasses assign through setData; the constructor forwards
 * component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.yy.comm.widget.CircleProgress;
import com.yy.eco.ui.movement.widget.TrackerBarView;
import app.pet.calendar.PetWeekFragment.WeekSummaryViewModel;

public abstract class TrackerBinding extends ViewDataBinding {
  /**
   * Public and mutable; nothing in this class writes it.
   */
  public WeekSummaryViewModel data;

  public TrackerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrackerBarView barView, ImageView imageActive, ImageView imageCalorie, ImageView imageDistance,
      ImageView imagePageBack, ImageView imagePageForward, ImageView imageRest,
      RelativeLayout layoutActive, RelativeLayout layoutCalorie, RelativeLayout layoutDistance,
      RelativeLayout layoutRest, CircleProgress progressBar, TextView textActivie,
      TextView textCalorie, TextView textDistance, TextView textProgress, TextView textRest,
      TextView textStep, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setData(WeekSummaryViewModel data);
}
