/*
 * Submits token tasks to three single-thread executors through an ExecutorRouter. scheduleAll
 * wraps each task so its start, finish and error callbacks reach a BatchTracker. The tracker
 * forwards them to the caller's BatchListener and adds one batch start and one batch finish. The
 * executor hooks call the wrappers, so these callbacks run on the executor threads.
 */
package f.w.c.msgsync.token;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Token调度器
 * 每个Token对应一个线程执行
 * 每个线程可能执行多个Token
 * */
public class TokenScheduler {

    public TokenRouter router;

    /**
     * volatile makes the double-checked lock in getInstance publish a fully built scheduler.
     */
    public static volatile TokenScheduler instance;

    public TokenScheduler() {
        router = new ExecutorRouter();
        ((ExecutorRouter)router).initExecutors(3);
    }

    public static TokenScheduler getInstance() {
        if (instance == null) {
            synchronized (TokenScheduler.class) {
                if (instance == null) {
                    instance = new TokenScheduler();
                }
            }
        }
        return instance;
    }

    public void schedule(TokenRunnable2 task) {
        TokenExecutor executor = ((ExecutorRouter) router).getExecutor(task.getToken());
        executor.submitTask(task);
    }

    public void scheduleAll(List<TokenRunnable2> taskList, final BatchListener listener) {

        BatchTracker event = new BatchTracker();
        event.setListener(listener);

        // Every task is wrapped, raising total, before any is scheduled. Scheduling while wrapping
        // could let a fast task finish while total is still too low, which would fire
        // onBatchFinish early. An empty list schedules nothing, so no callback fires at all.
        List<TokenTaskWrapper> wrapped = new ArrayList<TokenTaskWrapper>();
        for (TokenRunnable2 task : taskList) {
            wrapped.add(event.wrap(task));
        }
        for (TokenTaskWrapper wrapper : wrapped) {
            schedule(wrapper);
        }
    }

    /**
     * Forwards each task's callbacks to the batch's listener, with one onBatchStart before the
     * first and one onBatchFinish after the last.
     */
    public class BatchTracker implements TokenListener{
        public AtomicBoolean started = new AtomicBoolean(false);
        public AtomicInteger total = new AtomicInteger(0);
        public AtomicInteger finished = new AtomicInteger(0);

        public BatchListener listener;

        public TokenTaskWrapper wrap(TokenRunnable2 runnable) {
            TokenTaskWrapper wrapper = TokenTaskWrapper.wrap(runnable);
            wrapper.setListener(this);
            total.incrementAndGet();
            return wrapper;
        }

        public void setListener(BatchListener listener) {
            this.listener = listener;
        }

        @Override
        public void onStart(long token) {
            // compareAndSet lets only the first task to start trigger onBatchStart, even when
            // tasks start on different threads.
            if (started.compareAndSet(false, true)) {
                try {
                    onBatchStart();
                } catch (Exception e) {
                    onError(token, e);
                }
            }
            if (listener != null) {
                listener.onStart(token);
            }
        }

        @Override
        public void onFinish(long token) {
            if (listener != null) {
                listener.onFinish(token);
            }

            // Counting after forwarding puts onBatchFinish after the last task's onFinish. With
            // three tasks it fires when finished reaches 3.
            int sum = finished.incrementAndGet();
            if(sum == total.get()) {
                try {
                    onBatchFinish();
                } catch (Exception e) {
                    onError(token, e);
                }
            }
        }

        @Override
        public void onError(long token, Throwable t) {
            if (listener != null) {
                listener.onError(token, t);
            }
        }

        public void onBatchStart() {
            if (listener != null) {
                listener.onBatchStart();
            }
        }

        public void onBatchFinish() {
            if (listener != null) {
                listener.onBatchFinish();
            }
        }
    }
}
