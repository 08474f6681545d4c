/*
 * Abstract binding for the friend info layout; the constructor takes the chat and transfer
 * buttons, the avatar, back and background images, the name text and four item rows, and stores
 * none of them.
 */
package app.chat.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.yy.comm.widget.TextItemView;

public abstract class FriendInfoBinding extends ViewDataBinding {

  public FriendInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnFriendChat, Button btnTransfer, ImageView imageAvatar, ImageView imageBack,
      ImageView imageBg, TextView textName, TextItemView tivDelFriend, TextItemView tivId,
      TextItemView tivPhone, TextItemView tivRemark) {
    super(_bindingComponent, _root, _localFieldCount);
  }

}
