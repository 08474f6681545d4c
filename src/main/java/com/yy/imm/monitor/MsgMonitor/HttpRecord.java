/*
 * Record of one HTTP or HTTPS request: protocol, start, end and elapsed times, failure flag, URL,
 * method and a detail log. HttpRecordMonitor reports it.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpRecord extends AbstractRecord {
    public static final transient int HTTP = 0;
    public static final transient int HTTPS = 1;
    public static final transient int TYPE = 4;

    /**
     * http 还是https
     */
    public int protocol = HTTP;

    public long startTime;
    public long endTime;
    public long elapsedTime;
    public boolean isFailed;
    //http请求的url
    public String url;
    //http请求方法 POST,GET,多种
    public String method;
    //记录http细节日志
    public String log;

    public HttpRecord() {
        super("");
    }

    public HttpRecord(String key) {
        super(key);
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        // Returns the key unchanged, so MsgLifeMonitor files the record under the same key the
        // caller passed.
        return key;
    }

    @Override
    public void recycle() {
        super.recycle();
        protocol = HTTP;
        startTime = 0;
        endTime = 0;
        elapsedTime = 0;
        isFailed = false;
        url = "";
        method = "";
    }
}
