package com.heytap.msp.push.callback;

/**
 * Stand-in for OPPO's (Heytap) push SDK callback (a vendor SDK no registry here serves).
 */
public interface ICallBackResultService {
    void onRegister(int code, String registerID);

    void onUnRegister(int code);

    void onGetPushStatus(int code, int status);

    void onSetPushTime(int code, String result);

    void onGetNotificationStatus(int code, int status);

    void onError(int code, String message);
}
