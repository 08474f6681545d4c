/*
 * Adds once-per-batch start and finish callbacks on top of the per-token TokenListener events.
 */
package f.w.c.msgsync.token;

/**
 * 批量Token任务监听器
 * */
public interface BatchListener extends TokenListener{
    void onBatchStart();

    void onBatchFinish();
}
