/*
 * Holds the counters and identifiers tracked for one displayed red packet, keyed by the string
 * given to the constructor. getOnlyKey builds the storage key from that string. recycle puts the
 * listed fields back to zero or empty so an instance can be reused.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class RedPackDisplayRecord extends AbstractRecord{

    public static final transient int TYPE=3;

    public int type=0;
    // 显示数量
    public int displayCounts=0;
    // 最近一次显示时间
    public long latelyDisplayTime;
    // 最近一次显示时间
    public String latelyDisplayTimeStr="";
    // 创建时间
    public String createTimeStr="";
    // 显示状态
    public int displayState;
    // ID
    public long redPacketId;
    // ID
    public String jrmfRedPacketId;
    // 红包的状态
    public byte state;
    // 所属会话
    public long dialogId;
    public long createTime;
    //当前显示在屏幕上
    public transient boolean isVisible;


    public RedPackDisplayRecord() {
        // With the no-argument form, the key is an empty string.
        super("");
    }

    public RedPackDisplayRecord(String key) {
        super(key);
    }

    @Override
    @JSONField(serialize = false)
    public String getOnlyKey() {
        // Prefixes the class name, so key "42" gives "RedPackDisplayRecord42".
        return "RedPackDisplayRecord"+key;
    }

    @Override
    public void recycle() {
        type=0;
        latelyDisplayTime=0;
        displayState=0;
        redPacketId=0L;
        state=0;
        dialogId=0L;
        displayCounts=0;
        latelyDisplayTimeStr="";
        createTimeStr="";
        jrmfRedPacketId="";
    }

    /**
     * Codes are grouped by tens: 1 to 3 for restore, then 10 to 15 and 20 to 25 for two parallel
     * send sequences. Each code is read through value.
     */
    public enum DisplayState {
        // 线下还原
        Deserialize(1),
        DeserializeExcept(2),
        // 线下还原后
        Deserialized(3),
        // 准备发Ali红包
        SendAliRedPacket(10),
        StartAliSendRedPacket(11),
        GetAliRedPacketIdOk(12),
        GetAliRedPacketIdFailed(13),
        AliNotifyServerOk(14),
        AliNotifyServerFailed(15),
        // 准备发红包
        SendRedPacket(20),
        GetRedPacketIdOk(21),
        GetRedPacketIdFailed(22),
        StartSendRedPacket(23),
        NotifyServerOk(24),
        NotifyServerFailed(25);
        DisplayState(int value) {
            this.value = value;
        }

        public int value;
    }


}
