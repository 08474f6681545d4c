/*
 * Contract that ExecutorRouter uses to route a task by token and by queue length before submitting
 * it.
 */
package f.w.c.msgsync.token;

import java.util.concurrent.Future;

/**
 * 带Token的任务执行器
 * */
public interface TokenExecutor {

    boolean isBusy();;

    int pendingCount();

    boolean hasPendingToken(long token);;

    /**
     * submit task
     * */
    Future<?> submitTask(TokenRunnable2 task);
}
