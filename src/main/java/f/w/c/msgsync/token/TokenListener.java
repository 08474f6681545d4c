/*
 * Per-task callbacks, each given the task's token; TokenTaskWrapper and BatchTracker implement it.
 */
package f.w.c.msgsync.token;

/**
 * Token任务监听器
 * */
public interface TokenListener {
    void onStart(long token);
    void onError(long token, Throwable t);
    void onFinish(long token);
}
