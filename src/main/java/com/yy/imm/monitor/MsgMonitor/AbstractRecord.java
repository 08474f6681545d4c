/*
 * Base for monitor records: it holds the key a record is filed under and an end flag that
 * MsgLifeMonitor.saveToDB checks before converting and recycling the record.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public abstract class AbstractRecord implements Record{
    public  String key;//以ReportInfo的content做key
    transient public  boolean isEnd;//是否目前消息结束

    public AbstractRecord(String key) {
        this.key = key;
    }

    @Override
    public void setKey(String key) {
        this.key = key;
    }

    @JSONField(serialize = false)
    @Override
    public boolean isEnd() {
        return isEnd;
    }

    @JSONField(serialize = false)
    @Override
    public void setEnd() {
        this.isEnd = true;
    }

    @Override
    public void recycle() {
        // Resets both fields, so a record taken from MsgLifeMonitor's pool starts with an empty
        // key and is not marked as ended.
        this.key = "";
        this.isEnd = false;
    }
}
