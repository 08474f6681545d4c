/*
 * Holds a command id and its response as two strings, each with a plain getter and setter. Both
 * start null.
 */
package com.yy.comm.net.http.bean;

public class EncryptResponseBean {
    private String cmdId;
    private String response;

    public String getCmdId() {
        return cmdId;
    }

    public void setCmdId(String cmdId) {
        this.cmdId = cmdId;
    }

    public String getResponse() {
        return response;
    }

    public void setResponse(String response) {
        this.response = response;
    }
}
