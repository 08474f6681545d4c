/*
 * View binding for a contact item row: inflate builds layout_t_card_contact_item, and bind
 * requires four text views under a LinearLayout root, throwing a NullPointerException that names
 * the first one missing; the binding keeps only the root.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class ContactItemBinding implements ViewBinding {
  public final LinearLayout root;

  public ContactItemBinding(LinearLayout root, LinearLayout rootView, TextView textApplyTime,
      TextView textCheck, TextView textExpireTime, TextView textStatus) {
    this.root = root;
  }

  @Override
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * Inflates detached and adds the view to parent only when attachToParent is true, so a null
   * parent works only with false.
   */
  public static ContactItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_t_card_contact_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ContactItemBinding bind(View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // rather than with the missing-view message.
      LinearLayout rootView2 = (LinearLayout) rootView;
      id = R.id.text_apply_time;
      TextView textApplyTime = rootView.findViewById(id);
      if (textApplyTime == null) {
        break missingId;
      }

      id = R.id.text_check;
      TextView textCheck = rootView.findViewById(id);
      if (textCheck == null) {
        break missingId;
      }

      id = R.id.text_expire_time;
      TextView textExpireTime = rootView.findViewById(id);
      if (textExpireTime == null) {
        break missingId;
      }

      id = R.id.text_status;
      TextView textStatus = rootView.findViewById(id);
      if (textStatus == null) {
        break missingId;
      }

      return new ContactItemBinding((LinearLayout) rootView, rootView2, textApplyTime, textCheck,
          textExpireTime, textStatus);
    }
    // id still holds the lookup that came back null, e.g. text_check when only text_apply_time
    // exists.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
