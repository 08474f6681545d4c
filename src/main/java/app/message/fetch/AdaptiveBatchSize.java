/*
 * Keeps one shared row count for new-message fetches and rescales it from the average of the last
 * four recorded latencies. Callers record each response time, then ask for the next size just
 * before building a request. The size starts at 80 and always stays between 20 and 320.
 */
package app.message.fetch;

import app.util2.RollingAverage;

/**
 * 自适应批量大小计算器
 * 根据响应延迟动态调整 rows
 */
public class AdaptiveBatchSize {

    private static final int MAX_ROW_LIMIT = 320;
    private static final int MIN_ROW_LIMIT = 20;
    private static final int TARGET_ROW_LIMIT = 80;

    static {
        AdaptiveBatchSize.class.getSimpleName();
    }

    // 滑动窗口统计近几次拉取耗时，用于动态调整 batch
    private RollingAverage latencyWindow = new RollingAverage(4);

    private int batchSize = TARGET_ROW_LIMIT;

    private static class InstanceHolder {
        private static final AdaptiveBatchSize INSTANCE = new AdaptiveBatchSize();
    }

    private AdaptiveBatchSize() {
    }

    public static AdaptiveBatchSize getInstance() {
        return AdaptiveBatchSize.InstanceHolder.INSTANCE;
    }

    // 记录本次请求耗时，供动态调整 rows 使用
    public void recordLatency(long latencyMillis) {
        latencyWindow.addSample(latencyMillis);
    }

    // 根据最近表现调整 batch，并返回最终 row 数
    public int adjustBatchSize() {
        float factor = computeFactor();
        // The cast truncates. With an average of 500 ms the factor is 2, so 80 becomes 160 and
        // then 320, where it stops. With an average above 2000 ms, 25 halves to 12 and the floor
        // lifts it back to 20.
        batchSize = (int) (batchSize * factor);
        batchSize = Math.max(batchSize, MIN_ROW_LIMIT);
        batchSize = Math.min(batchSize, MAX_ROW_LIMIT);
        return batchSize;
    }

    // 根据滑动窗口平均耗时映射成增减系数
    private float computeFactor() {
        long avg = latencyWindow.average();
        float factor;

        // An average of 0 leaves the size unchanged, the same as the 800 to 2000 ms band.
        if (avg == 0) {
            factor = 1.0f;
        } else if (avg <= 800) {
            factor = 2.0f;
        } else if (avg <= 2000) {
            factor = 1.0f;
        } else {
            factor = 0.5f;
        }

        return factor;
    }
}
