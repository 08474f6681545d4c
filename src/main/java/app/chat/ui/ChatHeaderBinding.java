/*
 * Abstract binding for the chat header layout that keeps the bottom line, toolbar, title loading
 * bar and title text; both bind() overloads resolve an existing view through ViewDataBinding
 * against the chat_header_view layout.
 */
package app.chat.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.yy.imui.R;

public abstract class ChatHeaderBinding extends ViewDataBinding {

  public final View bottomLine;

  public final Toolbar headerBar;

  public final ProgressBar titleLoadingBar;

  public final TextView tvHeaderTitle;

  /**
   * tvRightBtn is accepted but not stored, so no field of this class exposes it.
   */
  public ChatHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomLine, Toolbar headerBar, ProgressBar titleLoadingBar, TextView tvHeaderTitle,
      TextView tvRightBtn) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLine = bottomLine;
    this.headerBar = headerBar;
    this.titleLoadingBar = titleLoadingBar;
    this.tvHeaderTitle = tvHeaderTitle;
  }

  /**
   * Passes the default binding component. Prefer this form, since the two-argument one is deprecated.
   */
  public static ChatHeaderBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChatHeaderBinding bind(View view, Object component) {
    // Passes the chat_header_view layout id so the matching binding is chosen, then casts the
    // result to this type.
    return (ChatHeaderBinding)ViewDataBinding.bind(component, view, R.layout.chat_header_view);
  }
}
