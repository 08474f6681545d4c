/*
 * Single-thread pool that records, for each non-zero token, the tasks submitted but not yet
 * finished. ExecutorRouter uses this record to keep a token on the executor that already holds its
 * work. Each task becomes a TokenFutureTask2, and beforeExecute and afterExecute mark its state,
 * update the record and fire the TokenTaskWrapper start and finish events. tokenTasks is read and
 * changed only under this object's lock.
 */
package f.w.c.msgsync.token;

import android.util.LongSparseArray;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TokenThreadPoolExecutor extends ThreadPoolExecutor implements TokenExecutor{

    public LongSparseArray<List<TokenFutureTask2>> tokenTasks = new LongSparseArray<>();

    public TokenThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    public static TokenThreadPoolExecutor create(ThreadFactory threadFactory) {
        // One core thread, one maximum thread and an unbounded queue, so tasks run one at a time
        // in submission order.
        return new TokenThreadPoolExecutor(1, 1, 0L,
                TimeUnit.MILLISECONDS,
                new LinkedBlockingQueue<Runnable>(),
                threadFactory);
    }

    @Override
    public Future<?> submit(Runnable task) {
        if (task == null) throw new NullPointerException();

        // Plain runnables get token 0, so they are never recorded and never count as pending for
        // any token.
        TokenRunnable2 tokenRunnable = TokenRunnables.wrap(task);

        return submitTask(tokenRunnable);
    }

    @Override
    public Future<?> submitTask(TokenRunnable2 task) {
        if (task == null) throw new NullPointerException();
        TokenFutureTask2 futureTask = newTaskFor(task, null);

        // A task with a non-zero token is recorded under the lock before execute, so
        // hasPendingToken sees it even before the worker thread takes it from the queue.
        long token = task.getToken();
        // token为0的任务不做记录
        if (token != 0L) synchronized (this) {
            List<TokenFutureTask2> tasks = tokenTasks.get(token);
            if (tasks != null) {
                tasks.add(futureTask);
            } else {
                tasks = new LinkedList<>();
                tasks.add(futureTask);
                tokenTasks.put(token, tasks);
            }
        }
        execute(futureTask);
        return futureTask;
    }

    @Override
    public <T> TokenFutureTask2<T> newTaskFor(Runnable r, T value) {
        return new TokenFutureTask2<>(r, value);
    }

    @Override
    public int pendingCount() {
        // Counts queued tasks only; a task that is already running has left the queue.
        return getQueue().size();
    }

    @Override
    public boolean isBusy() {
        return false;
    }

    @Override
    public void beforeExecute(Thread t, Runnable r) {
        super.beforeExecute(t, r);

        // This cast assumes every task reaching the pool is a TokenFutureTask2, which holds for
        // tasks sent through submit and submitTask.
        TokenFutureTask2 task = (TokenFutureTask2) r;
        // 1：开始执行
        task.setState(1);

        // Exceptions from the start callback go to onError, so beforeExecute returns normally and
        // the task still runs.
        if (task.getRunnable() instanceof TokenTaskWrapper) {
            try {
                ((TokenTaskWrapper)task.getRunnable()).onStart(task.getToken());
            } catch (Exception exception) {
                ((TokenTaskWrapper)task.getRunnable()).onError(task.getToken(), exception);
            }
        }
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);

        TokenFutureTask2 task = (TokenFutureTask2) r;
        // 2：执行结束
        task.setState(2);
        synchronized (this) {
            List<TokenFutureTask2> tasks = tokenTasks.get(task.getToken());
            if (tasks != null) {
                // Removes this task by identity. When the list empties, the token entry is
                // dropped, so hasPendingToken then returns false for that token.
                tasks.remove(task);
                if (tasks.isEmpty()) tokenTasks.remove(task.getToken());
            }
        }

        if (task.getRunnable() instanceof TokenTaskWrapper) {
            try {
                ((TokenTaskWrapper)task.getRunnable()).onFinish(task.getToken());
            } catch (Exception exception) {
                ((TokenTaskWrapper)task.getRunnable()).onError(task.getToken(), exception);
            }
        }
    }

    @Override
    public boolean hasPendingToken(long token) {
        if (token == 0L) return false;
        synchronized (this) {
        List<TokenFutureTask2> tasks = tokenTasks.get(token);
        if (tasks == null) return false;

        // 清除无任务
        Iterator<TokenFutureTask2> iterable = tasks.iterator();
        while (iterable.hasNext()) {
            TokenFutureTask2 task = iterable.next();
            // Entries marked 2 are pruned only from the head, and the scan stops at the first
            // unfinished one. Example: states 2, 2, 1 leave one entry, and the method returns
            // true.
            if (task.getState() == 2) iterable.remove();
            else break;
        }

        if (tasks.size() == 0) {
            tokenTasks.remove(token);
            return false;
        }
        return true;
        }
    }
}
