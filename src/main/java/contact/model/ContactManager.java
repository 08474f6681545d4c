/*
 * Coordinates contacts through one shared manager held in InstanceHolder, which wires the shared
 * ContactState and ContactStore singletons to a ContactStateLoader data source. loadContacts
 * chains ContactRepo.checkContactState into the loader's processState, then, on the main thread,
 * posts ContactsLoaded and sets ready. Incoming users reach the shared state through updateUser.
 * persistUser adds an error hand-off and a ContactChanged event, and handleUserUpdate adds dialog
 * creation and a new-friend tip. fetchUser runs both for each user returned by
 * ContactRepo.addFriend. The lookups read that same shared ContactState, so they reflect whatever
 * load or update ran last.
 */
package contact.model;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.yy.imm.bean.LDialog;
import com.yy.imm.bean.LMessage;

import app.util2.CommonUtil;
import app.util2.LambdaObserver;
import app.util2.PrefUtils;
import net.braretro.ReservedUids;
import app.dialog3.ActionEvent;
import app.dialog3.DialogMessage;
import app.chat.DialogManager;
import contact.model.data.ContactEvent;
import contact.model.data.ContactState;
import contact.model.data.ContactStore;
import contact.model.data.ContactUser;
import app.contact.friend.ContactRepo;
import message.util.LocalMessageFactory;
import app.controller.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Set;

public class ContactManager {

    /**
     * Holder idiom: the JVM creates INSTANCE when InstanceHolder is first touched, which is the
     * first getInstance call, and class initialization runs that creation once.
     */
    public static class InstanceHolder {
        public static final ContactManager INSTANCE = new ContactManager();

        public static ContactManager get() {
            return INSTANCE;
        }
    }

    /**
     * Set to true only in loadContacts, when its chain emits on the main thread; nothing in this
     * class sets it back to false.
     */
    public boolean ready;

    public ContactStore contactStore;
    public ContactState contactState;

    /**
     * Assigned a ContactStateLoader in the constructor; loadContacts calls its processState.
     */
    public ContactRepo dataSource;

    private Object lock = new Object();

    /**
     * Binds the ContactState and ContactStore singletons, so this manager and any other caller of
     * their getInstance methods work on the same objects.
     */
    public ContactManager() {
        CommonUtil.getContext();
        contactStore = ContactStore.getInstance();
        contactState = ContactState.getInstance();
        dataSource = new ContactStateLoader();
        new ContactHelper();
    }

    public static ContactManager getInstance() {
        return InstanceHolder.get();
    }

    public boolean isReady() {
        return ready;
    }

    public void release() {

    }

    /**
     * checkContactState emits states, and concatMap runs processState for each one in order;
     * results are observed on the main thread, where ContactsLoaded is posted and ready becomes
     * true.
     */
    public void loadContacts() {
        Observable<ContactState> everLoadState = ContactRepo.checkContactState(contactState);

        everLoadState.concatMap(new Function<ContactState, ObservableSource<ContactState>>() {
            @Override
            public ObservableSource<ContactState> apply(ContactState loadedState) {

                // An early ContactsLoaded fires when the checked state already has entries in
                // deletedSet, before the server round trip; finishLoad posts a second one later.
                if (loadedState.deletedSet.size() > 0) {
                    ContactEvent.post(ContactEvent.ContactEventType.ContactsLoaded);
                }

                // processState receives the manager's own contactState rather than loadedState;
                // when it returns null, the checked state passes through unchanged.
                Observable<ContactState> notify = dataSource.processState(contactState);
                if (notify != null) {
                    return notify;
                }
                return Observable.just(loadedState);
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new LambdaObserver(new Consumer() {
            @Override
            public void accept(Object o) {
                finishLoad();
            }

            public void finishLoad() {
                ContactEvent.post(ContactEvent.ContactEventType.ContactsLoaded);
                ready = true;
            }
        }));
    }

    /**
     * A new dialog is announced with DialogMessage type 3, while an existing one posts
     * ActionEvent(0, 10) instead. A friend's tip is dated time, when the friendship began.
     */
    public void handleUserUpdate(ContactUser userInfo, long time) {
        DialogManager.getInstance().cacheUser(userInfo);
        LDialog dialog = null;
        boolean isNewDialogAdd = false;
        // A missing dialog is created through requireDialog and flagged as new, which later
        // selects the DialogMessage announcement over the ActionEvent.
        dialog = DialogManager.getInstance().getDialog(userInfo.uin);
        if(dialog == null){
            isNewDialogAdd = true;
            dialog = DialogManager.getInstance().requireDialog(userInfo.uin);
        }
        // For state 5 the tip is saved whether the dialog was new or existing; users in other
        // states only get the dialog handling.
        if (userInfo.state == 5) {
            LMessage tip = LocalMessageFactory.createNewFriendTip(userInfo.uin, time);
            SessionManager.getInstance().reportForeground();
            // 新好友提示消息存入对话
            SessionManager.getInstance().getObserver().saveMessage(tip);
        }
        if (isNewDialogAdd){
            LiveEventBus.get(DialogMessage.class).post(new DialogMessage(dialog.dialogId, 3, dialog));
        }else {
            LiveEventBus.get(ActionEvent.class).post(new ActionEvent(0, 10));
        }

    }

    /**
     * Merges the user into state, passes it to ContactRepo.handleUserError, then posts
     * ContactChanged so listeners see the merged data.
     */
    public void persistUser(ContactUser account) {
        updateUser(account);
        ContactRepo.handleUserError(account);
        ContactEvent.post(ContactEvent.ContactEventType.ContactChanged);
    }

    /**
     * A user already in deletedUsersByUin is updated in place; otherwise addUser inserts or merges
     * it into the full maps and, for state 5, into the deleted maps. Example: a state 5 user with
     * uin 42 first goes through addUser into usersByUin and deletedUsersByUin; a later update for
     * 42 finds it in deletedUsersByUin and only copies fields.
     */
    public void updateUser(ContactUser account) {

        ContactUser finalUser = contactState.deletedUsersByUin.get(account.uin);
        if (finalUser == null) {
            contactState.addUser(account);
        }else{
            finalUser.copyFrom(account);
        }
      // When ContactStore has group info under the user's key, it is applied to the passed-in
      // account after the merge.
      if(contactStore.groupsByKey.containsKey(account.key)){
          ContactRepo.applyContactInfo(account, contactStore.groupsByKey.get(account.key));
      }
    }

    /**
     * Returns the live set held by contactState, not a copy.
     */
    public Set<ContactUser> getDeletedContacts() {
        return contactState.deletedSet;
    }

    /**
     * Nothing runs until subscribed. Each user from addFriend goes through handleUserUpdate, with
     * the current time as the tip time, then through persistUser, and is emitted as the same
     * object.
     */
    public Observable<ContactUser> fetchUser(long uid) {
        return ContactRepo.addFriend(uid).map(new Function<ContactUser, ContactUser>() {
            @Override
            public ContactUser apply(ContactUser accountInfo) {
                handleUserUpdate(accountInfo, System.currentTimeMillis());
                persistUser(accountInfo);
                return accountInfo;
            }
        });
    }

    /**
     * Looks in usersByUin, then falls back to friendsByUin, and also requires state 5; an unknown
     * uin gives false.
     */
    public boolean isFriend(long aid) {
        ContactUser accountInfo = contactState.getUserByUin(aid);
        return accountInfo != null && accountInfo.state == 5;
    }

    /**
     * True when the uin is in the deleted map or the friend map; an entry only in usersByUin does
     * not count.
     */
    public boolean hasUser(long aid) {
        return contactState.hasDeletedUser(aid) || contactState.hasFriend(aid);
    }

    /**
     * Reads usersByUin only, unlike isFriend, which also falls back to friendsByUin; returns null
     * when absent.
     */
    public ContactUser getUserByUin(long uid) {
        return contactState.usersByUin.get(uid);
    }

    /**
     * Linear scan over ReservedUids.RESERVED_UIDS that returns true on the first exact match.
     */
    public boolean isInSpecialList(long uid) {
        for (long id : ReservedUids.RESERVED_UIDS) {
            if (id == uid) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches exactly one uin, 10000.
     */
    public static boolean isSystemUin(long aid) {
        return aid == 10000L;
    }

    /**
     * Stored through PrefUtils under the NewFriendNum key; getNewFriendNum reads the same key and
     * defaults to 0.
     */
    public void setNewFriendNum(int newFriendNum) {
        PrefUtils.putInt(CommonUtil.getContext(), "NewFriendNum", newFriendNum);
    }

    public int getNewFriendNum() {
        return PrefUtils.getInt(CommonUtil.getContext(), "NewFriendNum", 0);
    }

}
