/*
 * Turns one friend-apply list RPC response into a page of FriendApplyEntity rows and hands it to a
 * paging callback. On success each FriendApply in the response body is copied field by field into
 * a new entity, in response order. Any non-zero error code reports a load failure instead.
 */
package app.contact.ui;

import com.google.protobuf.Message;
import com.yy.comm.tangram.Page;

import app.contact.model.data.FriendApplyEntity;
import app.message.fetch.RpcResponse;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import org.telegram.xlnet.XLContactRpc;

/**
 * Holds no state besides the callback, so one instance serves exactly one page request.
 */
public final class ApplyListConsumer implements Consumer<RpcResponse<XLContactRpc.GetFriendApplyListResp>> {

   /*
     Callback for pagination control
   */
   public final Page.PageDataLoader.Callback callback;

   @Override
   public final void accept(RpcResponse<XLContactRpc.GetFriendApplyListResp> it) {
      // Zero is the success code; the body is cast to GetFriendApplyListResp only on this path. An
      // empty apply list still reaches onLoaded, with an empty items list.
      if (it.errorCode == 0) {
         List items = new ArrayList();
         Message useResp = it.body;
         for (XLContactRpc.GetFriendApplyListResp.FriendApply apply : ((XLContactRpc.GetFriendApplyListResp) useResp).getFriendApplyListList()) {
            FriendApplyEntity entity = new FriendApplyEntity();

            entity.setRowId(apply.getRowId());
            entity.uin = apply.getUserId();
            entity.nickName = apply.getNickName();
            entity.leaveComments = apply.getLeaveComments();
            entity.smallAvatarUrl = apply.getSmallAvatarUrl();
            entity.agreeFlag = apply.getAgreeFlag();
            entity.addMeType = apply.getAddMeType();
            entity.xianliaoId = apply.getXianliaoId();
            entity.setNewFlag(apply.getNewFlag());

            items.add(entity);
         }

         // The callback may be null, in which case the result is dropped. A non-null callback must
         // also be a Page.LoadCallback, or the cast throws. The cell type string must match the
         // name the page registered its cell class under.
         Page.PageDataLoader.Callback useCallback = this.callback;
         if (useCallback != null) {
            ((Page.LoadCallback) useCallback).onLoaded("TContactItemCell", items, false);
         }
      } else {
         Page.PageDataLoader.Callback useCallback = this.callback;
         if (useCallback != null) {
            ((Page.LoadCallback) useCallback).onLoadFailed();
         }
      }
   }

   public ApplyListConsumer(Page.PageDataLoader.Callback callback) {
      this.callback = callback;
   }

}
