/*
 * Holds the signed-in user's profile and token as one process-wide instance, restored from
 * UserSession storage by init and written back by loginSuccess and by the nickname, phone, avatar
 * and gender setters. init must run first: it registers the instance as SessionManager's account
 * and copies any stored fields in. Login state comes only from the token, so isLogin and isReady
 * turn false once clear blanks it. loginSuccess and clear also drive the notification center, the
 * chat socket and notification polling, and clear additionally drops stored pets and disables
 * push.
 */
package com.yy.eco.model.user;

import android.text.TextUtils;

import app.base.ui.BaseApplication;
import app.controller.AccountInfo;
import app.controller.SessionManager;
import app.db.message.NotifyMessageCenter;
import app.user.session.UserSession;
import app.account.forgetpassword.LoginResult;
import app.message.detail.NotifyHelper;
import app.pet.setup.PetManager;
import app.device.PushManager;

public class UserCenter implements AccountInfo {

    public static UserCenter getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * The holder class is loaded only when getInstance first reads INSTANCE, so the instance is
     * built lazily and JVM class initialization builds it once.
     */
    public static class InstanceHolder {
        public static final UserCenter INSTANCE = new UserCenter();
    }

    public long userId;
    public String nickName;
    public String langCode;
    public String phone;
    public String smallAvatarUrl = "";
    public String originalAvatarUrl;
    public int gender;
    public String token;
    public boolean passwordFlag;

    public void init() {
        // The signed-in user of the chat socket (SessionManager.getAccount) is this one.
        SessionManager.getInstance().account = this;
        // Fields are copied one by one into this instance instead of replacing it, so the
        // reference just given to SessionManager stays current; with no stored user the defaults
        // remain (userId 0, token null), and isLogin is false.
        UserCenter userCenter = UserSession.getUser(BaseApplication.getContext());
        if (userCenter == null)
            return;
        userId = userCenter.userId;
        nickName = userCenter.nickName;
        langCode = userCenter.langCode;
        phone = userCenter.phone;
        smallAvatarUrl = userCenter.smallAvatarUrl;
        originalAvatarUrl = userCenter.originalAvatarUrl;
        gender = userCenter.gender;
        passwordFlag = userCenter.passwordFlag;
        token = userCenter.token;
    }


    public boolean isLogin() {
        // A null token (before any login) and the blank token set by clear both count as signed
        // out.
        return !TextUtils.isEmpty(token);
    }

    @Override
    public boolean isReady() {
        return isLogin();
    }

    public void loginSuccess(LoginResult loginResp) {


        // Both avatar fields below take the single avatarUrl from the response, and passwordFlag
        // keeps its previous value.
        userId = loginResp.getUser().userId;

        nickName = loginResp.getUser().nickName;

        langCode = loginResp.getUser().langCode;

        phone = loginResp.getUser().mobile;

        smallAvatarUrl = loginResp.getUser().avatarUrl;

        originalAvatarUrl = loginResp.getUser().avatarUrl;

        gender = loginResp.getUser().gender;

        token = loginResp.getUser().token;


        // All fields are set before saving, so the stored copy and token describe the new user.
        UserSession.saveUser(BaseApplication.getContext(), this);
        UserSession.saveToken(BaseApplication.getContext(), token);

        NotifyMessageCenter.getInstance().setUserId(userId);
        // The chat socket connects for the new user (its login check closes it after sign-out).
        SessionManager.getInstance().reportForeground();
        NotifyHelper.INSTANCE.startPolling();
    }

    public void updateNickname(String nickname) {
        this.nickName = nickname;
        UserSession.saveUser(BaseApplication.getContext(), this);
    }

    public void updatePhone(String phone) {
        this.phone = phone;
        UserSession.saveUser(BaseApplication.getContext(), this);
    }

    public void updateOkPayId(String okPayId) {
    }

    public void updateRealName(String realName) {
    }

    public void updatePayFlag(boolean isPay) {
    }

    public void updatePayPasswordFlag(boolean flag) {
    }

    /**
     * One URL feeds both avatar fields, the same way loginSuccess fills them.
     */
    public void updateAvatarUrl(String originalAvatarUrl) {
        this.smallAvatarUrl = originalAvatarUrl;
        this.originalAvatarUrl = originalAvatarUrl;
        UserSession.saveUser(BaseApplication.getContext(), this);
    }

    public void updateDisplayCash(boolean display) {
    }

    public void updateGender(byte gender) {
        this.gender = gender;
        UserSession.saveUser(BaseApplication.getContext(), this);
    }

    public void clear() {

        // userId and gender are not reset, so getUserId still returns the previous id after
        // sign-out; only the blank token marks the user as signed out.
        nickName = "";
        langCode = "";
        phone = "";
        smallAvatarUrl = "";
        originalAvatarUrl = "";


        token = "";
        passwordFlag = false;

        UserSession.clearUser(BaseApplication.getContext());
        UserSession.clearToken(BaseApplication.getContext());

        // 清空上一次登录的宠物
        PetManager.instance.clearPets();

        PushManager.INSTANCE.disablePush(BaseApplication.getContext());

        NotifyHelper.INSTANCE.stopPolling();
        // Runs after the token is blanked, so the socket's login check sees the signed-out state.
        SessionManager.getInstance().reportForeground();
    }

    public long getUserId() {
        return userId;
    }

    public void setDeviceId(long deviceId) {
    }

    public long getDeviceId() {
        return 0;
    }

    public void setSessionId(long sessionId) {
    }

    public long getSessionId() {
        return 0;
    }

    public long getMsgLastOffset() {
        return 0;
    }

    public void saveMsgLastOffset(long msgLastOffset) {

    }

}
