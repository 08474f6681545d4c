/*
 * Abstract binding for a dialog layout with a confirm text and an edit field; it passes the
 * component, root and field count to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogInputBinding extends ViewDataBinding {
  public DialogInputBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView confirm, EditText edit) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
