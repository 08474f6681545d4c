/*
 * Abstract data-binding base whose constructor takes cancel, confirm and edit views and passes
 * only the component, root and local field count on to ViewDataBinding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class EditDialogBinding3 extends ViewDataBinding {
  public EditDialogBinding3(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancel, TextView confirm,
      EditText edit) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
