/*
 * Binds the chat screen layout to typed view references: inflate() builds the activity_chat layout
 * and hands its root to bind(), which looks up every required child by id and throws if any one is
 * absent. Only the root, the header binding, the send-bar binding and the root container end up in
 * fields; the other views are fetched solely to prove they exist. The header view is wrapped in
 * its own ChatHeaderBinding, so a change to that nested layout surfaces here as a failed bind.
 */
package app.chat.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.yy.imui.R;

public final class ActivityChatBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final ChatHeaderBinding layoutHeader;

  public final SendMsgBarBindingBase layoutSendMsg;

  /**
   * Same object as rootView: bind() casts the root itself rather than finding a child.
   */
  public final LinearLayout rootContainer;

  /**
   * Receives every view that bind() resolved but stores only four of them; the rest are dropped
   * after construction.
   */
  public ActivityChatBinding(LinearLayout rootView, RecyclerView chatList,
      ViewStub downMsgStub, FrameLayout frameRoot, ImageView imgChatBg,
      ChatHeaderBinding layoutHeader, FrameLayout layoutRefer,
      SendMsgBarBindingBase layoutSendMsg, ViewStub newMsgStub,
      ProgressBar pbChatLoading, LinearLayout rootContainer,
      ViewStub stubMoreBar) {
    this.rootView = rootView;
    this.layoutHeader = layoutHeader;
    this.layoutSendMsg = layoutSendMsg;
    this.rootContainer = rootContainer;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityChatBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the parent only supplies layout parameters, then adds the
   * view by hand when asked; the one-argument form passes a null parent and false.
   */
  public static ActivityChatBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityChatBinding bind(View rootView) {
    int id;
    // The labeled block is an early exit: each failed lookup breaks out with id still holding the
    // resource that was missing, and only a full pass reaches the return.
    missingId: {
      id = R.id.chat_list;
      RecyclerView chatList = rootView.findViewById(id);
      if (chatList == null) {
        break missingId;
      }

      id = R.id.down_msg_stub;
      ViewStub downMsgStub = rootView.findViewById(id);
      if (downMsgStub == null) {
        break missingId;
      }

      id = R.id.frame_root;
      FrameLayout frameRoot = rootView.findViewById(id);
      if (frameRoot == null) {
        break missingId;
      }

      id = R.id.img_chat_bg;
      ImageView imgChatBg = rootView.findViewById(id);
      if (imgChatBg == null) {
        break missingId;
      }

      id = R.id.layout_header;
      View layoutHeader = rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }
      ChatHeaderBinding binding_layoutHeader = ChatHeaderBinding.bind(layoutHeader);

      id = R.id.layout_refer;
      FrameLayout layoutRefer = rootView.findViewById(id);
      if (layoutRefer == null) {
        break missingId;
      }

      id = R.id.layout_send_msg;
      View layoutSendMsg = rootView.findViewById(id);
      if (layoutSendMsg == null) {
        break missingId;
      }
      SendMsgBarBindingBase binding_layoutSendMsg = SendMsgBarBindingBase.inflate(layoutSendMsg);

      id = R.id.new_msg_stub;
      ViewStub newMsgStub = rootView.findViewById(id);
      if (newMsgStub == null) {
        break missingId;
      }

      id = R.id.pb_chat_loading;
      ProgressBar pbChatLoading = rootView.findViewById(id);
      if (pbChatLoading == null) {
        break missingId;
      }

      LinearLayout rootContainer = (LinearLayout) rootView;

      id = R.id.stub_more_bar;
      ViewStub stubMoreBar = rootView.findViewById(id);
      if (stubMoreBar == null) {
        break missingId;
      }

      return new ActivityChatBinding((LinearLayout) rootView, chatList, downMsgStub, frameRoot,
          imgChatBg, binding_layoutHeader, layoutRefer, binding_layoutSendMsg, newMsgStub,
          pbChatLoading, rootContainer, stubMoreBar);
    }
    // getResourceName yields the full package:id/entry name, so a missing frame_root is reported
    // as ...:id/frame_root in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
