package com.yy.eco.model.http.bean;

/**
 * Envelope of every backend answer: code 0 is success, any other code comes with a message for the user
 * (4096: the login has expired); data is the answer itself.
 */
public class BaseBean<T> {
    public int code;
    public String message;
    public T data;

    public T getData() {
        return data;
    }

    public int getErrorCode() {
        return code;
    }
}
