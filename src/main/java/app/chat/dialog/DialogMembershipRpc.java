/*
 * Tells the server when the user enters or leaves a chat, choosing a group or private request by
 * the size of the dialog id. Each call builds the protobuf request on an RxJava io thread and
 * sends it through the shared NettyClient without waiting. On entering a group, a successful
 * response is merged into the locally stored LDialog: membership becomes the kick flag, the
 * message lifetime settings are copied, and DialogManager is told to update only if something
 * changed. Leaving sends the request and emits success as a boolean.
 */
package app.chat.dialog;

import com.google.protobuf.Message;
import com.yy.imm.bean.LDialog;

import app.util2.LambdaObserver;
import app.callback.ResultCallback;
import app.message.fetch.RpcResponse;
import app.chat.DialogManager;
import net.braretro.NettyClient;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.telegram.xlnet.XLGroupChatRpc;
import org.telegram.xlnet.XLPrivateChatRpc;

public class DialogMembershipRpc {
    public static void enterDialog(long dialogId) {
        // 大于该值的 id 为群聊
        final boolean groupChat = dialogId > 10000000000L;
        // Both branches of the callback emit the response, so error filtering happens in the
        // subscriber rather than here.
        Observable.create((ObservableOnSubscribe<RpcResponse>) emitter -> {
            Message req;
            if (groupChat) {
                XLGroupChatRpc.EnterGroupChatReq.Builder request = XLGroupChatRpc.EnterGroupChatReq.newBuilder();
                request.setGroupId(dialogId);
                req = request.build();
            } else {
                XLPrivateChatRpc.EnterPrivateChatReq.Builder request = XLPrivateChatRpc.EnterPrivateChatReq.newBuilder();
                request.setDestId(dialogId);
                req = request.build();
            }
            NettyClient.getInstance().sendAsync(req, new ResultCallback() {
                @Override
                public void onResult(RpcResponse response) {
                    if (response.errorCode == 0) {
                        emitter.onNext(response);
                    } else {
                        emitter.onNext(response);
                    }
                }
            });
        }).subscribeOn(Schedulers.io()).subscribe(new LambdaObserver(new Consumer<RpcResponse>() {
            @Override
            public void accept(RpcResponse response) throws Exception {
                // No observeOn is applied, so this runs on whichever thread the sendAsync callback
                // calls onResult on; only successful group responses are acted on, and any other
                // body is ignored.
                if (response.errorCode == 0) {
                    if (response.getBody() instanceof XLGroupChatRpc.EnterGroupChatResp) {
                        XLGroupChatRpc.EnterGroupChatResp resp = (XLGroupChatRpc.EnterGroupChatResp)response.getBody();
                        boolean update = false;
                        LDialog dialog = DialogManager.getInstance().requireDialog(dialogId);
                        // kickFlag is the inverse of membership, so equal values mean they
                        // disagree; e.g. memberFlag true with kickFlag true sets kickFlag to false
                        // and marks the dialog for update.
                        if (dialog.kickFlag == resp.getMemberFlag()) {
                            dialog.kickFlag = !resp.getMemberFlag();
                            update = true;
                        }
                        // The lifetime is copied when the flag or the duration changes.
                        if (dialog.msgLifetimeFlag != resp.getGroupMessageLifetimeFlag()
                                || dialog.msgLifetime != resp.getGroupMessageLifetime()) {
                            dialog.msgLifetimeFlag = resp.getGroupMessageLifetimeFlag();
                            dialog.msgLifetime = resp.getGroupMessageLifetime();
                            update = true;
                        }

                        // Writes back only when a field changed, which skips a store update when
                        // the server state is identical.
                        if (update) {
                            DialogManager.getInstance().updateDialog(dialog);
                        }
                    }
                }
            }
        }));
    }

    public static void leaveDialog(long dialogId) {
        // 大于该值的 id 为群聊
        final boolean groupChat = dialogId > 10000000000L;
        // The boolean reflects errorCode 0; the plain subscribe() below attaches no handler, so
        // the call only triggers the send.
        Observable.create((ObservableOnSubscribe<Boolean>) emitter -> {
            Message req;
            if (groupChat) {
                XLGroupChatRpc.LeaveGroupChatReq.Builder request = XLGroupChatRpc.LeaveGroupChatReq.newBuilder();
                request.setGroupId(dialogId);
                req = request.build();
            } else {
                XLPrivateChatRpc.LeavePrivateChatReq.Builder request = XLPrivateChatRpc.LeavePrivateChatReq.newBuilder();
                request.setDestId(dialogId);
                req = request.build();
            }
            NettyClient.getInstance().sendAsync(req, new ResultCallback() {
                @Override
                public void onResult(RpcResponse response) {
                    if (response.errorCode == 0) {
                        emitter.onNext(true);
                    } else {
                        emitter.onNext(false);
                    }
                }
            });
        }).subscribeOn(Schedulers.io()).subscribe();
    }
}
