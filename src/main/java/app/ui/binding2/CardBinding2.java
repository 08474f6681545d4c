/*
 * Abstract card binding base whose constructor passes component, root and field count to
 * ViewDataBinding and keeps neither text view.
 */
package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CardBinding2 extends ViewDataBinding {

  public CardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      android.widget.TextView textCardName, android.widget.TextView textCardNo) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
