/*
 * Sends a GetConfirmedContactsReq through NettyClient, merges each returned user into the shared
 * state via ContactManager.updateUser, and then emits the same state object it was given.
 */
package contact.model;

import contact.model.data.ContactState;
import app.contact.friend.ContactRepo;
import app.controller.SessionManager;

import app.message.fetch.RpcResponse;
import net.braretro.NettyClient;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import org.telegram.xlnet.XLContactRpc;
import org.telegram.xlnet.XLRpcStructure;

/**
 * ContactManager installs this as its dataSource and calls processState during loadContacts: it
 * loads the user's friends from the chat server into the contact state.
 */
public class ContactStateLoader extends ContactRepo {
    @Override
    public Observable<ContactState> processState(ContactState latestState) {
        SessionManager.getInstance().getAccount();
        // 从服务器拉取好友列表, 并入联系人状态
        return NettyClient.getInstance().sendObservable(XLContactRpc.GetConfirmedContactsReq.getDefaultInstance())
                .map(new Function<RpcResponse<XLContactRpc.GetConfirmedContactsResp>, ContactState>() {
                    @Override
                    public ContactState apply(RpcResponse<XLContactRpc.GetConfirmedContactsResp> response) {
                        // A nonzero errorCode skips the merge but still emits latestState, so
                        // loadContacts finishes and sets ready either way.
                        if (response.errorCode == 0) {
                            for (XLRpcStructure.User user : response.body.getUsersList()) {
                                // Each server user is mapped with null as the first argument and
                                // merged by uin through updateUser, which handles both new and
                                // already known users.
                                ContactManager.getInstance().updateUser(ContactRepo.mapUser(null, user));
                            }
                        }
                        return latestState;
                    }
                });
    }
}
