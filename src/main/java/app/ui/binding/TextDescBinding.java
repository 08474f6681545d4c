/*
 * Binds a LinearLayout holding one description TextView. bind finds it by id or throws naming the
 * missing id. Unlike ContentTextDescBinding, this class has no separate content view.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class TextDescBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView textDesc;

  public TextDescBinding(@NonNull LinearLayout root, @NonNull TextView textDesc) {
    this.root = root;
    this.textDesc = textDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextDescBinding bind(@NonNull View rootView) {
    int id;
    // With only one lookup, any break always reports the text_desc id.
    missingId: {
      id = R.id.text_desc;
      TextView textDesc = rootView.findViewById(id);
      if (textDesc == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws before a binding is returned.
      return new TextDescBinding((LinearLayout) rootView, textDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
