/*
 * Abstract binding for the dialog list cell; its constructor takes thirteen views (avatar, status
 * icons, notify badge, author, content, time, title and more) yet stores none of them in fields.
 */
package app.chat.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import org.nicky.libeasyemoji.emojicon.EmojiconTextView;

public abstract class DialogCellBinding extends ViewDataBinding {

  /**
   * The content and title views are EmojiconTextView rather than plain TextView.
   */
  public DialogCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageDialogAvatar, ImageView ivDialogCellBurnAfterRead, ImageView ivDialogCellGroup,
      ImageView ivDialogCellMsgstatus, ImageView ivDialogCellMute, ImageView ivDialogCellNotify,
      FrameLayout layoutDialogCellNotify, TextView tvDialogCellAuthor,
      EmojiconTextView tvDialogCellContent, TextView tvDialogCellNumber,
      TextView tvDialogCellReference, TextView tvDialogCellTime,
      EmojiconTextView tvDialogCellTitle) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
