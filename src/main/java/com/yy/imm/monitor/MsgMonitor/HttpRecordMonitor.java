/*
 * Turns finished HttpRecords into ReportInfo rows by reusing generic ReportInfo fields: the
 * protocol goes in rxBytes, the elapsed time in duration, the URL in version, and success or
 * failure in endTime. The constructor is public, so besides the Holder instance, separate monitors
 * with their own maps can be made.
 */
package com.yy.imm.monitor.MsgMonitor;

import android.app.Application;

import com.alibaba.fastjson.JSON;

import app.util2.CommonUtil;
import app.log.ReportInfo;

public class HttpRecordMonitor extends MsgLifeMonitor<HttpRecord> {
    public HttpRecordMonitor() {
        super(HttpRecord.class);
    }

    @Override
    public ReportInfo convert(Application context, HttpRecord record) {
        ReportInfo abnormalMonitor = new ReportInfo();
        abnormalMonitor.level = CommonUtil.getLevel();
        abnormalMonitor.content = record.getOnlyKey();
        abnormalMonitor.startTime = record.startTime;
        //失败记为-1，成功记为0
        abnormalMonitor.endTime = record.isFailed ? -1 : 0;
        abnormalMonitor.type = HttpRecord.TYPE;
        // 0 for HTTP, 1 for HTTPS, taken from the HttpRecord constants.
        abnormalMonitor.rxBytes = record.protocol;
        abnormalMonitor.name = JSON.toJSONString(record);
        abnormalMonitor.duration = record.elapsedTime;
        abnormalMonitor.version = record.url;
        return abnormalMonitor;
    }

    public static class Holder {
        public static final HttpRecordMonitor INSTANCE = new HttpRecordMonitor();
    }

    public static HttpRecordMonitor getInstance() {
        return HttpRecordMonitor.Holder.INSTANCE;
    }
}
