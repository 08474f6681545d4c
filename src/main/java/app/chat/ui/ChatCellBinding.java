/*
 * Abstract base for the chat cell binding that exposes the width-limited container and five stub
 * proxies (avatar, date, fire, selected, state) for parts of a cell that are inflated later;
 * ChatCellBindingImpl supplies the concrete wiring.
 */
package app.chat.ui;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;

import com.yy.comm.widget.WidthLimitFrameLayout;

public abstract class ChatCellBinding extends ViewDataBinding {

  public final WidthLimitFrameLayout chatBaseContainer;

  public final ViewStubProxy avatarStub;

  public final ViewStubProxy dateStub;

  public final ViewStubProxy fireStub;

  public final ViewStubProxy selectedStub;

  public final ViewStubProxy stateStub;

  /**
   * Parameter names differ from field names: layoutChatBaseoutContainer lands in chatBaseContainer
   * and stubAvatar in avatarStub, and so on for each stub.
   */
  public ChatCellBinding(Object _bindingComponent, View _root, int _localFieldCount,
      WidthLimitFrameLayout layoutChatBaseoutContainer, ViewStubProxy stubAvatar,
      ViewStubProxy stubDate, ViewStubProxy stubFire, ViewStubProxy stubSelected,
      ViewStubProxy stubState) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chatBaseContainer = layoutChatBaseoutContainer;
    this.avatarStub = stubAvatar;
    this.dateStub = stubDate;
    this.fireStub = stubFire;
    this.selectedStub = stubSelected;
    this.stateStub = stubState;
  }

}
