/*
 * Collects timing and per-dialog details for one fetch of new messages; GetNewMsgMonitor later
 * serializes it to JSON. Per-dialog data lives in DialogRecord objects that getDialogRecord
 * creates on demand, and putSharingMsgId groups the ids of sharing messages by dialog. recycle
 * resets every field and empties both maps so that MsgLifeMonitor can reuse the instance.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GetMsgRecord extends AbstractRecord{
    /**
     * Report type that GetNewMsgMonitor writes into ReportInfo.type.
     */
    public static final transient int TYPE = 2;

    //拉取消息偏移
    public long getNewMsgOffset;
    //拉消息对应请求序列号
    public long getNewMsgSeq;
    //获取消息指定下标返回序列
    public long serverOffset;
    //后台返回服序列号
    public long serverSeqNo;
    //请求开始时间
    public long startReqTime;
    public String startReqTimeStr = "";
    //响应时间
    public long respTime;
    //开始请求 到收到响应 总跳数
    public long totalCostTime;
    //响应时间
    public String respTimeStr = "";
    //是否是消息轮询的结果
    public boolean isSharingMsg;
    //处理过程是否报错
    public boolean handlerException;

    public Map<Long,DialogRecord> dialogRecordMap = new ConcurrentHashMap<>(5);

    public Map<Long ,List<Long>> sharingDialogMsgIdMap = new HashMap<>(5);

    /**
     * No-argument constructor with an empty key; MsgLifeMonitor instead creates records through
     * the String constructor.
     */
    public GetMsgRecord() {
        super("");
    }

    public GetMsgRecord(String key) {
        super(key);
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return "GetMsgRecord" + key;
    }

    @JSONField(serialize = false)
    public DialogRecord getDialogRecord(long dialogId) {
        DialogRecord dialogRecord = dialogRecordMap.get(dialogId);
        if (dialogRecord == null) {
            dialogRecord = new DialogRecord();
            dialogRecordMap.put(dialogId,dialogRecord);
        }
        return dialogRecord;
    }

    /**
     * Appends the id to the dialog's list, creating the list on first use; an id added twice is
     * kept twice.
     */
    public void putSharingMsgId(long dialogId,long msgId) {
        List<Long> msgIds = sharingDialogMsgIdMap.get(dialogId);
        if (msgIds == null) {
            msgIds = new ArrayList<>();
          sharingDialogMsgIdMap.put(dialogId,msgIds);
        }
        msgIds.add(msgId);
    }

    @Override
    public void recycle () {
        // The maps are cleared rather than replaced, so the same map objects stay attached to the
        // pooled record.
        super.recycle();
        this.getNewMsgOffset = 0;
        this.getNewMsgSeq = 0;
        this.serverOffset = 0;
        this.serverSeqNo = 0;
        this.startReqTime = 0;
        this.startReqTimeStr = "";
        this.respTime = 0;
        this.totalCostTime = 0;
        this.respTimeStr = "";
        this.dialogRecordMap.clear();
        this.sharingDialogMsgIdMap.clear();
        isSharingMsg = false;
        handlerException = false;
    }

    /**
     * Statistics for one dialog within a single fetch, created through getDialogRecord.
     */
    public static class DialogRecord {
        public String dialogTitle;
        //此会话返回消息数量
        public int msgCounts;
        public List<Long> msgIdList = new ArrayList<>();
        //发往UI 消息id，可能与msgid 到此会话的消息不相同
        public List<Long> postUIMsgIds = new ArrayList<>();
        //统计红包数据
        public List<Long> redPackIdList = new ArrayList<>();
        public List<String> jrmfRedPackIdList = new ArrayList<>();
        //异步处理会话开始时间
        public long startHandlerTime;
        //会话处理耗时
        public long costTime;
        //是否在getMsgCall的dialogstatus 将没处理完的消息异步回库
        public boolean undisposedFlag;
        //异常消息
        public List<String> exceptionList = new ArrayList<>();
    }
}
