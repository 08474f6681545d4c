/*
 * Abstract data-binding base for a pet post layout that keeps the avatar, the relation layout and
 * the pet-name text as fields. It also holds a PetPickListener variable that subclasses set
 * through setData and call when those views are clicked.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.pet.setup.PushDiaryFragment;
import com.yy.eco.ui.widget.AvatarView;

public abstract class PetPushBaseBinding extends ViewDataBinding {
  public final AvatarView avatar;

  public final LinearLayout layoutRelation;

  public final TextView tvPetName;

  /**
   * Set by the subclass setData and read on each click; it may be null.
   */
  public PushDiaryFragment.PetPickListener data;

  public PetPushBaseBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText etPushContent, AvatarView ivAvatar,
      LinearLayout liRelationPet, RecyclerView ninePhotoList,
      TextView tvCancel, TextView tvPetName, TextView tvPush) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = ivAvatar;
    this.layoutRelation = liRelationPet;
    this.tvPetName = tvPetName;
  }

  /**
   * PetPushBinding's version registers the listener, stores it here, marks a dirty bit and
   * schedules a rebind.
   */
  public abstract void setData(PushDiaryFragment.PetPickListener data);
}
