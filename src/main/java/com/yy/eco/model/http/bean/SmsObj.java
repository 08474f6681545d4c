package com.yy.eco.model.http.bean;

/**
 * Answer to an SMS code request: milliseconds before another code may be asked for.
 */
public class SmsObj {
    public int timeout;
}
