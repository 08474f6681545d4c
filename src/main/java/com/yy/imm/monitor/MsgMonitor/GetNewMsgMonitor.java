/*
 * Tracks new-message fetch records and turns each finished GetMsgRecord into a ReportInfo. The
 * ReportInfo's name holds the whole record as JSON, and its start time is the record's response
 * time. The Holder class creates the single instance on the first getInstance call, and the
 * private constructor stops other code from making more.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import app.util2.CommonUtil;
import app.log.ReportInfo;

public class GetNewMsgMonitor extends MsgLifeMonitor<GetMsgRecord> {

    private GetNewMsgMonitor() {
        super(GetMsgRecord.class);
    }

    @Override
    public ReportInfo convert(Application context, GetMsgRecord getMsgRecord) {
        ReportInfo abnormalMonitor = new ReportInfo();
        abnormalMonitor.level = CommonUtil.getLevel();
        abnormalMonitor.content = getMsgRecord.getOnlyKey();
        abnormalMonitor.startTime = getMsgRecord.respTime;
        abnormalMonitor.type = GetMsgRecord.TYPE;
        abnormalMonitor.name = JSON.toJSONString(getMsgRecord);
        return abnormalMonitor;
    }

    public static class Holder {
        public static final GetNewMsgMonitor INSTANCE = new GetNewMsgMonitor();
    }

    public static GetNewMsgMonitor getInstance() {
        return Holder.INSTANCE;
    }
}
