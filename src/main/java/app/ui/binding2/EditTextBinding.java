/*
 * Abstract binding base for a layout with one edit text, which the constructor accepts but does
 * not keep.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

public abstract class EditTextBinding extends ViewDataBinding {

  public EditTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editTxt) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
