/*
 * View binding for the nickname editing layout, keeping the root LinearLayout and the name
 * EditText. inflate always inflates without attaching and adds the view to the parent only when
 * asked. It then calls bind, which throws if the layout lacks the edit field.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.uupet.R;

public final class ChangeNicknameBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final EditText editName;

  public ChangeNicknameBinding(@NonNull LinearLayout rootView, @NonNull EditText editName) {
    this.rootView = rootView;
    this.editName = editName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChangeNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root, which bind then casts to
    // LinearLayout.
    View root = inflater.inflate(R.layout.fragment_change_nickname, parent, false);
    if (attachToParent) {
      // The parent is declared nullable but is used here, so passing attachToParent as true
      // requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChangeNicknameBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.edit_name;
      EditText editName = rootView.findViewById(id);
      if (editName == null) {
        break missingId;
      }

      return new ChangeNicknameBinding((LinearLayout) rootView, editName);
    }
    // A failed lookup leaves the block with id still holding the missing view's id. That id is
    // turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
