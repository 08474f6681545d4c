/*
 * Keeps one shared monitor of red packet display records and turns those records into database
 * rows and report objects. Callers get the instance through getInstance and fetch records by key
 * with getRecord, which stamps the display time on each fetch. saveToDB writes every non-null
 * record held in the inherited map. convert builds a ReportInfo of type 3 that copies selected
 * fields and carries the whole record as JSON content.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import app.util2.CommonUtil;
import app.log.ReportInfo;

import java.util.Set;

public class RedPackDisplayMonitor extends MsgLifeMonitor<RedPackDisplayRecord>{


    /**
     * Private, so the Holder field is the only instance; the record class goes to the base
     * monitor.
     */
    private RedPackDisplayMonitor(){
        super(RedPackDisplayRecord.class);

    }

    public static RedPackDisplayMonitor getInstance(){
        return Holder.INSTANCE ;
    }

    /**
     * The JVM initializes this nested class on its first access, so the instance is created when
     * getInstance first runs.
     */
    public static class Holder{
        public static final RedPackDisplayMonitor INSTANCE = new RedPackDisplayMonitor();
    }

    @Override
    public RedPackDisplayRecord getRecord(String key){
        RedPackDisplayRecord record = super.getRecord(key);
        // Every fetch overwrites latelyDisplayTime with the current wall-clock time, so the value
        // reflects the last lookup.
        record.latelyDisplayTime=System.currentTimeMillis();
        return record;
    }


    /**
     * 保存数据到本地数据库
     * @param context context
     */
    @Override
    public void saveToDB(Application context){
        RedPackDisplayRecord record;
        Set<String> redPacks = map.keySet();
        for (String key :
                redPacks) {
            record = map.get(key);
            // Null entries in the map are skipped. The third argument is the negation of the
            // transient isVisible flag.
            if (record != null) {
                AbnormalMonitorDBUtils.insertRedPackDisplayRecord(context, record, !record.isVisible);
            }
        }
    }

    /**
     * 数据转换
     * @param record 记录
     */
    @Override
    public ReportInfo convert(Application context, RedPackDisplayRecord record){
        ReportInfo abnormalMonitor = new ReportInfo();
        abnormalMonitor.userId = CommonUtil.getUserId();
        abnormalMonitor.onlyKey = record.getOnlyKey();
        abnormalMonitor.createTime = record.createTime;
        abnormalMonitor.type = 3;
        abnormalMonitor.redPacketId = record.redPacketId;
        abnormalMonitor.state = record.state;
        abnormalMonitor.dialogId = record.dialogId;
        abnormalMonitor.displayCounts = record.displayCounts;
        abnormalMonitor.latelyDisplayTime = record.latelyDisplayTime;
        // The JSON leaves out getOnlyKey, because its getter is marked serialize = false.
        abnormalMonitor.content = JSON.toJSONString(record);
        return abnormalMonitor;
    }
}
