/*
 * Abstract binding for the settings layout that holds the about, question and logout views and a
 * SettingFragViewModel, and inflates R.layout.fragment_setting through
 * ViewDataBinding.inflateInternal. A subclass supplies setViewModel.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.uupet.R;
import com.yy.comm.widget.TextItemView;
import com.yy.eco.ui.mine.SettingFragViewModel;

public abstract class FragmentSettingBinding extends ViewDataBinding {
  @NonNull
  public final TextItemView aboutItem;

  @NonNull
  public final TextItemView questionItem;

  @NonNull
  public final Button logoutButton;

  /**
   * Assigned by the subclass's setViewModel and read when a click handler fires.
   */
  public SettingFragViewModel viewModel;

  public FragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button logoutButton, TextItemView aboutItem, TextItemView questionItem,
      TextItemView tivShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.logoutButton = logoutButton;
    this.aboutItem = aboutItem;
    this.questionItem = questionItem;
  }

  public abstract void setViewModel(@Nullable SettingFragViewModel viewModel);

  /**
   * Delegates to the four-argument overload with a null component.
   */
  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  @Deprecated
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for R.layout.fragment_setting; the type argument fixes the return type
    // without a cast.
    return ViewDataBinding.<FragmentSettingBinding>inflateInternal(inflater, R.layout.fragment_setting,
                root, attachToRoot, component);
  }
}
