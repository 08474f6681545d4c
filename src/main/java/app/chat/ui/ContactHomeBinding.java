/*
 * Abstract binding for the contact home layout; its constructor accepts the QR, scan and search
 * views but keeps none of them in fields.
 */
package app.chat.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ContactHomeBinding extends ViewDataBinding {

  public ContactHomeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout layoutMyQr, LinearLayout layoutScan, TextView textSearch) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
