/*
 * Abstract binding for a record list item, built from a divider, avatar, date and type view; the
 * divider is kept as a public final field set in the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.eco.ui.widget.AvatarView;

public abstract class RecordItemBinding extends ViewDataBinding {
  public RecordItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View divider, AvatarView imageAvatar, TextView textDate, TextView textType) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
  }

  public final View divider;
}
