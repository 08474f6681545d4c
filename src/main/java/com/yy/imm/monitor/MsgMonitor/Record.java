package com.yy.imm.monitor.MsgMonitor;

/**
 * A monitored record that MsgLifeMonitor keys by getOnlyKey, ends and pools for reuse.
 */
public interface Record {
    void setKey(String key);

    boolean isEnd();

    void setEnd();

    void recycle();

    String getOnlyKey();
}
