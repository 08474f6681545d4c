/*
 * Models notification payloads carried in messages: each concrete class has a constructor code and
 * a display type, and reports whether it is shown and what text it shows.
 * convertMessageToNotification hands a message's constructor code and preview content to
 * NotificationStore for parsing. VisibleNotify and InvisibleNotify fix isVisibleNotify. Classes
 * that also implement HandleNotify act when a notification arrives; AddFriendNotification, for
 * example, updates the friend counter and syncs the contact in the background. toJSONString
 * serializes any instance with fastjson.
 */
package com.yy.imui.message.notification;

import android.accounts.NetworkErrorException;
import android.text.SpannableString;

import com.alibaba.fastjson.JSON;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LMessage;
import com.uupet.R;

import app.util2.CommonUtil;
import app.util2.LambdaObserver;
import app.chat.DialogManager;
import app.chat.UserProfileApi;
import contact.model.ContactManager;
import contact.model.data.ContactUser;
import app.contact.friend.ContactRepo;
import app.chat.event.ActionEvent;
import notification.store.NotificationStore;
import app.controller.SessionManager;
import app.message.fetch.RpcResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.telegram.xlnet.XLRpcStructure;
import org.telegram.xlnet.XLUserRpc;

public abstract class NotificationObject {

    public abstract int getDisplayType();

    public abstract boolean isVisibleNotify();

    /**
     * Numeric code for the notification kind; each concrete class here returns its static
     * constructor field.
     */
    public abstract int getConstructor();

    public abstract String getText();

    /**
     * Serializes with fastjson, so the output holds the concrete subclass's public fields and
     * getter values.
     */
    public String toJSONString() {
        return JSON.toJSONString(this);
    }

    /**
     * Implemented by notifications that act on arrival; AddFriendNotification passes time on to
     * the contact update.
     */
    public interface HandleNotify {
        void handleNotification(final long dialogId, final long time);
    }

    /**
     * Base for displayed notifications; subclasses still supply display type, constructor and
     * text.
     */
    public static abstract class VisibleNotify extends NotificationObject {
        @Override
        public boolean isVisibleNotify() {
            return true;
        }
    }

    /**
     * Base for hidden notifications: display type is Integer.MAX_VALUE and the text is empty
     * unless a subclass overrides them, as AddFriendNotification does.
     */
    public static abstract class InvisibleNotify extends NotificationObject {
        @Override
        public boolean isVisibleNotify() {
            return false;
        }

        @Override
        public int getDisplayType() {
            return Integer.MAX_VALUE;
        }

        @Override
        public String getText() {
            return "";
        }
    }

    /**
     * Parsing is delegated to NotificationStore, keyed by the message's media constructor code,
     * with its preview content as input.
     */
    public static NotificationObject convertMessageToNotification(LMessage messageObject) {
        return NotificationStore.getInstance().parseNotification(messageObject.mediaConstructor, messageObject.msgPreContent);
    }

    /**
     * Friend request or friend-added event; though hidden by its base class, it overrides
     * getDisplayType and getText.
     */
    public static class AddFriendNotification extends InvisibleNotify implements HandleNotify {
        /**
         * Read by getConstructor; being static, one value is shared by all instances.
         */
        public static int constructor = 1879179268;

        public long userId;
        public int newApplyNum;
        public String xianliaoId;
        public String smallAvatarUrl;
        /**
         * Starts empty; getText reads entry 0 as the quoted name, so the payload must supply at
         * least one entry or getText throws IndexOutOfBoundsException.
         */
        public List<String> params = new ArrayList<>();

        /**
         * Compared with 1 in getText and handleNotification, and copied into the contact's state
         * field when syncing.
         */
        public byte contactStatus;
        public int templateId;
        public String leaveComments;

        @Override
        public int getDisplayType() {
            return 10402;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            // Status 1 selects the request_add_you text; any other value selects is_added_you.
            // With params ["X"] and status 1, the result is X in curly quotes followed by the
            // request string.
            if (this.contactStatus == 1)
                return "“" + params.get(0) + "”" + CommonUtil.getString(R.string.request_add_you);
            return "“" + params.get(0) + "”" + CommonUtil.getString(R.string.is_added_you);
        }

        @Override
        public void handleNotification(long dialogId, long time) {
            // The counter and event are updated before the status check, so they happen for every
            // status, including the early-returning request case.
            ContactManager.getInstance().setNewFriendNum(newApplyNum);
            LiveEventBus.get(ActionEvent.class).post(new ActionEvent(6, newApplyNum));
            // A pending request (status 1) needs no contact sync; only other statuses go on to
            // load and persist the user.
            if (this.contactStatus == 1) {
                return;
            }
            // Use the cached contact if present, otherwise fetch the profile from the server
            Observable.create(new ObservableOnSubscribe<ContactUser>() {
                @Override
                public void subscribe(ObservableEmitter<ContactUser> emitter) {
                    // A cache hit emits at once, with no network call.
                    ContactUser contactUser = ContactManager.getInstance().getUserByUin(userId);
                    if (contactUser != null) {
                        emitter.onNext(contactUser);
                    } else {
                        UserProfileApi.fetchUserProfiles(userId)
                                .subscribe(new LambdaObserver(new Consumer<RpcResponse<XLUserRpc.GetUserProfilesByUidsResp>>() {
                            @Override
                            public void accept(RpcResponse<XLUserRpc.GetUserProfilesByUidsResp> response) {
                                // Only errorCode 0 with a non-empty user list counts as success;
                                // anything else falls through to onError.
                                if (response.errorCode == 0) {
                                    XLUserRpc.GetUserProfilesByUidsResp resp = response.body;
                                    List<XLRpcStructure.User> userList = resp.getUserList();

                                    if (userList != null && !userList.isEmpty()) {
                                        // Only the first returned user is used, since the request
                                        // asks for this single userId.
                                        XLRpcStructure.User user = userList.get(0);
                                        // mapUser is given null as its first argument; the mapped
                                        // user is cached in DialogManager before it is emitted.
                                        final ContactUser contactUser = ContactRepo.mapUser(null, user);

                                        DialogManager.getInstance().cacheUser(contactUser);

                                        emitter.onNext(contactUser);
                                        return;
                                    }
                                }

                                // Reached on a nonzero errorCode or a missing or empty user list;
                                // the error ends the stream, so the map step below never runs.
                                emitter.onError(new NetworkErrorException("获取用户信息失败"));
                            }
                        }));
                    }
                }
            })
                    .map(new Function<ContactUser, ContactUser>() {
                        @Override
                        public ContactUser apply(ContactUser contactUser) {
                            // Both the cache path and the fetch path arrive here. The
                            // notification's status is applied before ContactManager handles the
                            // update with the event time and persists the user. The whole chain is
                            // subscribed on the io scheduler, so the cache lookup and request
                            // start run off the caller's thread.
                            contactUser.state = contactStatus;
                            ContactManager.getInstance().handleUserUpdate(contactUser, time);
                            ContactManager.getInstance().persistUser(contactUser);
                            return contactUser;
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new LambdaObserver());
        }
    }


    /**
     * Called for a tapped part of clickable notification text, with its id and the tapped content.
     */
    public interface ClickableCallback {
        public void clickItemText(long uin, final String content);
    }

    /**
     * Contract for notifications with clickable text: getClickableText receives the callback for
     * taps, and the list methods supply names, ids and extra texts.
     */
    public interface BaseClickableNotify {
        SpannableString getClickableText(ClickableCallback callback);

        List<String> getClickableNameList();

        List<Long> getClickableIdList();

        List<String> getExtraClickableText();

        List<Long> getExtraClickableTextId();
    }

    public static class ValueBean {
        public String key;
        public String value;
    }

    /**
     * Key/value pair used as the rows of RPayTemplateOneNotification.content.
     */
    public static class ContentMap {
        public String key;
        public String value;
    }

    public static class RPayTemplateOneNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 1879179281;

        public int tradeType;
        public int tradeState;
        public long tradeId;
        public long tradeStartTime;
        public long tradeTime;
        public long sendTime;
        public String title;
        public String amountDesc;
        public long cashAmount;
        /**
         * No default is set, so this stays null when the payload omits it.
         */
        public List<ContentMap> content;

        @Override
        public int getDisplayType() {
            return 0x2bcd;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            // Returns title as is, which is null when the payload has none.
            return title;
        }


        @Override
        public void handleNotification(long dialogId, long time) {
            SessionManager.getInstance().getAccount();
            throw null;
        }
    }

    /**
     * Displayed deposit-success notification; its text is a fixed resource string, whatever its
     * fields hold.
     */
    public static class DepositSuccessNotification extends VisibleNotify implements HandleNotify {
        public static int constructor = 805437456;

        public int tradeType;
        public long tradeId;
        public long depositAmount;
        public long depositSuccessTime;
        public String transactionChanne;
        public String nickName;

        @Override
        public int getDisplayType() {
            return 0x2bc0;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return CommonUtil.getString(R.string.DepositSuccessNotification);
        }

        public long getDepositAmount() {
            return depositAmount;
        }

        public void setDepositAmount(long depositAmount) {
            this.depositAmount = depositAmount;
        }

        public long getDepositSuccessTime() {
            return depositSuccessTime;
        }

        public void setDepositSuccessTime(long depositSuccessTime) {
            this.depositSuccessTime = depositSuccessTime;
        }

        public String getTransactionChanne() {
            return transactionChanne;
        }

        public void setTransactionChanne(String transactionChanne) {
            this.transactionChanne = transactionChanne;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        /**
         * Satisfies HandleNotify but does nothing on arrival.
         */
        @Override
        public void handleNotification(long dialogId, long time) {
        }

        @Override
        public String toString() {
            // Omits tradeType from the output.
            return "DepositSuccessNotification [tradeId=" + tradeId + ", depositAmount=" + depositAmount
                    + ", depositSuccessTime=" + depositSuccessTime + ", transactionChanne=" + transactionChanne
                    + ", nickName=" + nickName + "]";
        }
    }

    /**
     * Displayed deposit notification without HandleNotify, so nothing runs on arrival; its text is
     * the title field.
     */
    public static class SendDepositNotification extends VisibleNotify {
        public static int constructor = 1879179301;
        public int tradeType;
        public long tradeId;
        public String amountDesc;
        public long cashAmount;
        public long sendTime;
        public String title;
        public String type;
        public String content;

        @Override
        public int getDisplayType() {
            return 11240;
        }

        @Override
        public int getConstructor() {
            return constructor;
        }

        @Override
        public String getText() {
            return title;
        }
    }
}
