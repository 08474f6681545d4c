/*
 * Abstract binding base for a pet info screen that keeps five text item views as fields and
 * declares setData for subclasses to store a PetInfoData.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import app.family.removal.PetInfoFragment;

import com.yy.comm.widget.TextItemView;
import com.yy.eco.ui.widget.AvatarView;

public abstract class UserInfoBinding extends ViewDataBinding {
  public PetInfoFragment.PetInfoData data;

  public final TextItemView addressItem;

  public final TextItemView subscriptionItem;

  public final TextItemView nicknameItem;

  public final TextItemView phoneItem;

  public final TextItemView settingItem;

  /**
   * Thirteen views are accepted; the avatars, share image and layouts are not stored, only the
   * address, tivDingyue, nickname, phone and setting items.
   */
  public UserInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarView avatar1, AvatarView avatar2, AvatarView avatar3,
      AvatarView avatarView, ImageView imageShare, RelativeLayout layoutAvatar,
      LinearLayout layoutInfo, RelativeLayout layoutShareFamily, TextItemView tivAddress,
      TextItemView tivDingyue, TextItemView tivNickname, TextItemView tivPhone,
      TextItemView tivSetting) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressItem = tivAddress;
    this.subscriptionItem = tivDingyue;
    this.nicknameItem = tivNickname;
    this.phoneItem = tivPhone;
    this.settingItem = tivSetting;
  }

  /**
   * This class never assigns data itself.
   */
  public abstract void setData(PetInfoFragment.PetInfoData Data);
}
