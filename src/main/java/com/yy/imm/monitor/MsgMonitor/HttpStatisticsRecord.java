/*
 * Summarizes HTTP and HTTPS latency histograms and decides which protocol is faster on average.
 */
package com.yy.imm.monitor.MsgMonitor;

import com.alibaba.fastjson.annotation.JSONField;

public class HttpStatisticsRecord extends AbstractRecord {
    private static final transient int DEFAULT_DELAY = 350; // 默认网络延迟,350ms
    public static final transient int TYPE = 5;
    //每个统计区间的宽度
    public static final transient int RANK = 200;

    public long[] httpElapsedTime;
    public long[] httpsElapsedTime;

    public long httpSuccess;
    public long httpFailed;
    public long httpsSuccess;
    public long httpsFailed;
    public long total;

    public long httpAverage;
    public long httpsAverage;

    public transient long id;

    public HttpStatisticsRecord() {
        super("");
    }

    @JSONField(serialize = false)
    @Override
    public String getOnlyKey() {
        return id + "";
    }

    @JSONField(serialize = false)
    public void calculatePriority() {
        httpAverage = getAverage(httpElapsedTime);
        httpsAverage = getAverage(httpsElapsedTime);
    }

    @JSONField(serialize = false)
    public boolean isPriorityHttps() {
        // True only when HTTP is strictly slower; a tie favors HTTP.
        return httpAverage > httpsAverage;
    }

    /**
     * 按区间计数求加权平均值
     */
    private long getAverage(long[] elapsedTimes) {
        long all = 0;
        long number = 0;
        for (int i = 0; i < elapsedTimes.length; i++) {
            number += elapsedTimes[i];
            //下标加1 乘以RANK 作为该区间的权重
            all += (elapsedTimes[i] * ((i + 1) * RANK));
        }
        if (number != 0 && all != 0) {// 为0说明都超时了 或者没数据。 就用默认的时间求
            return all / number;
        } else {
            return DEFAULT_DELAY;
        }
    }
}
