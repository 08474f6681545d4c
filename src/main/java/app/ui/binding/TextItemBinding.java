/*
 * Binds a list-row layout with a title, a sub-text, right-side text, a badge, an input field, an
 * image and a divider. inflate creates the layout detached, adds it to the parent if asked, and
 * passes its root to bind. bind checks nine ids in fixed order and throws naming the first missing
 * one. Only a fully matched layout produces a binding, so every exposed field is non-null.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.yy.comm.R;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final View divide;

  @NonNull
  public final EditText editTextInput;

  @NonNull
  public final ImageView image;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final TextView textBadge;

  @NonNull
  public final TextView textItemSub;

  @NonNull
  public final TextView textRight;

  @NonNull
  public final TextView textTitle;

  /**
   * layoutText must exist for bind to succeed but is not kept as a field. The other eight views
   * are exposed directly.
   */
  public TextItemBinding(@NonNull LinearLayout root, @NonNull View divide,
      @NonNull EditText editTextInput, @NonNull ImageView image, @NonNull LinearLayout layoutRight,
      @NonNull RelativeLayout layoutText, @NonNull TextView textBadge,
      @NonNull TextView textItemSub, @NonNull TextView textRight, @NonNull TextView textTitle) {
    this.root = root;
    this.divide = divide;
    this.editTextInput = editTextInput;
    this.image = image;
    this.layoutRight = layoutRight;
    this.textBadge = textBadge;
    this.textItemSub = textItemSub;
    this.textRight = textRight;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false guarantees root is the layout's own root view. Attaching during
    // inflation would return the parent instead, and bind would then look in the wrong place.
    View root = inflater.inflate(R.layout.layout_text_item, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order runs from divide to text_title. If several views are missing, the message
    // names the earliest in that order; for example, with image and text_title both absent it
    // reports image.
    missingId: {
      id = R.id.divide;
      View divide = rootView.findViewById(id);
      if (divide == null) {
        break missingId;
      }

      id = R.id.edit_text_input;
      EditText editTextInput = rootView.findViewById(id);
      if (editTextInput == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      // The RelativeLayout is looked up only to check that it exists; the binding does not expose
      // it.
      id = R.id.layout_text;
      RelativeLayout layoutText = rootView.findViewById(id);
      if (layoutText == null) {
        break missingId;
      }

      id = R.id.text_badge;
      TextView textBadge = rootView.findViewById(id);
      if (textBadge == null) {
        break missingId;
      }

      id = R.id.text_item_sub;
      TextView textItemSub = rootView.findViewById(id);
      if (textItemSub == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextView textRight = rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = rootView.findViewById(id);
      if (textTitle == null) {
        break missingId;
      }

      // The cast requires the item layout root to be a LinearLayout.
      return new TextItemBinding((LinearLayout) rootView, divide, editTextInput, image, layoutRight,
          layoutText, textBadge, textItemSub, textRight, textTitle);
    }
    // Reached only through a break, with id holding the failing lookup. It becomes a resource name
    // in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
