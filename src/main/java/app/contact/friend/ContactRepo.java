/*
 * Static helpers for contact work built on RxJava: checkContactState() and addFriend() wrap their
 * work in Observables that subscribe on the io scheduler, and addFriend() sends an
 * agree-add-friend request through the shared NettyClient and turns the reply into a ContactUser
 * with mapUser(). Subclasses supply processState(), and applyContactInfo() copies group details
 * onto a user.
 */
package app.contact.friend;

import android.util.AndroidException;
import android.util.Log;

import app.chat.DialogManager;
import contact.model.ContactManager;
import contact.model.data.ContactException;
import contact.model.data.ContactGroupInfo;
import contact.model.data.ContactState;
import contact.model.data.ContactUser;
import com.yy.eco.model.http.bean.ErrorCode;
import net.braretro.NettyClient;
import app.callback.ResultCallback;
import app.log.LogManager;
import app.message.fetch.RpcResponse;

import com.alibaba.fastjson.JSON;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.telegram.xlnet.XLContactRpc;
import org.telegram.xlnet.XLRpcStructure;

public abstract class ContactRepo {
    /**
     * The class's simple name, returned by getTag() and used as the tag for Log and LogManager
     * calls.
     */
    public static final String TAG = ContactRepo.class.getSimpleName();

    /**
     * Implemented by subclasses to turn a state into an Observable of the resulting state.
     */
    public abstract Observable<ContactState> processState(ContactState state);

    public static String getTag() {
        return TAG;
    }

    public static void handleUserError(final ContactUser user) {
        // 缓存用户, 供对话和资料页读取
        DialogManager.getInstance().cacheUser(user);
    }

    /**
     * Emits the given state unchanged on the io scheduler; the catch path logs the exception text
     * and emits the same state again.
     */
    public static Observable<ContactState> checkContactState(final ContactState state) {
        Observable observable = Observable.create(new ObservableOnSubscribe<ContactState>() {
            @Override
            public void subscribe(ObservableEmitter<ContactState> e) {
                ContactState checked = state;
                try {
                    // An empty state is passed on as it is: the loader (processState) fills it
                    // from the server.
                    e.onNext(checked);
                } catch (Exception exception) {
                    LogManager.getInstance().appendLog(TAG, exception.toString());
                    e.onNext(checked);
                }
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }

    /**
     * Sends the request only on subscription; the emitter is driven later from the NettyClient
     * callback.
     */
    public static Observable<ContactUser> addFriend(final long userId) {
        Observable observable = Observable.create(new ObservableOnSubscribe<ContactUser>() {
            @Override
            public void subscribe(final ObservableEmitter<ContactUser> e) {
                // Negative ids are rejected before any request: -1 ends the stream with an
                // AndroidException whose message is the invalid-arguments error code, while 0 is
                // let through.
                if (userId < 0) {
                    Log.e(getTag(), "addFriend  userId is empty!");
                    if (!e.isDisposed()) {
                        AndroidException arguementError = new AndroidException(ErrorCode.ERR_ARGUMENTS_INVALID.getErrorCode() + "");
                        e.onError(arguementError);
                    }
                    return;
                }

                // The request carries only the uid being agreed to.
                XLContactRpc.AgreeAddFriendReq.Builder req = XLContactRpc.AgreeAddFriendReq.newBuilder();
                req.setUid(userId);
                NettyClient.getInstance().sendAsync(req.build(), new ResultCallback() {

                    @Override
                    public void onResult(RpcResponse response) {
                        // A null response or body skips both onNext and onError, so the stream
                        // just completes empty.
                        if (response != null && response.getBody() != null) {
                            XLContactRpc.AgreeAddFriendResp resp = (XLContactRpc.AgreeAddFriendResp) response.body;
                            if (response.errorCode == 0) {
                                XLRpcStructure.User xlUser = resp.getUser();
                                ContactUser user = mapUser(null, xlUser);
                                // Only contact status 5 is emitted directly; every other status
                                // is persisted first, then emitted.
                                if (user.state == 5) {
                                    e.onNext(user);
                                } else {
                                    if (!e.isDisposed()) {
                                        ContactManager.getInstance().persistUser(user);
                                        e.onNext(user);
                                    }
                                }
                            } else {
                                // A non-zero errorCode becomes a ContactException carrying that
                                // code and the server's message.
                                if (!e.isDisposed()) {
                                    ContactException exception = new ContactException(response.errorCode, resp.getErrorMessage());
                                    e.onError(exception);
                                }
                            }
                        }
                        e.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io());
        return observable;
    }



    /**
     * Fills user from the server user, creating a new ContactUser when null; each listed field is
     * overwritten, and the alias mobile list is stored in job as a JSON array string, so two
     * entries 111 and 222 give ["111","222"].
     */
    public static ContactUser mapUser(ContactUser user, XLRpcStructure.User xlUser) {
        if (user == null) {
            user = new ContactUser();
        }
        user.uin = xlUser.getUid();
        user.nickName = xlUser.getNickName();
        user.account = xlUser.getLangCode();
        user.key = xlUser.getPhone();
        user.avatar = xlUser.getSmallAvatarUrl();
        user.phone = xlUser.getOriginalAvatarUrl();
        user.email = xlUser.getEmail();
        user.address = xlUser.getQrcodeString();
        // Gender and contact status are narrowed to byte, so values outside -128..127 wrap.
        user.flags = (byte) xlUser.getGender();
        user.state = (byte) xlUser.getContactStatus();
        user.remarkName = xlUser.getAlias();
        user.source = xlUser.getNumberInPhoneBook();
        user.company = xlUser.getXianliaoId();
        user.school = xlUser.getAliasDesp();

        ArrayList<String> aliasMobile = new ArrayList<>();
        aliasMobile.addAll(xlUser.getAliasMobileList());
        user.job = JSON.toJSONString(aliasMobile);
        user.birthday = xlUser.getSmallPhotoUrl();
        user.location = xlUser.getOriginalPhotoUrl();
        user.hometown = xlUser.getToken();

        return user;
    }

    /**
     * Copies label into subTitle and members into tags; both arguments must be non-null.
     */
    public static void applyContactInfo(ContactUser user, ContactGroupInfo contact) {
        user.subTitle = contact.label;
        user.tags = contact.members;
    }
}
