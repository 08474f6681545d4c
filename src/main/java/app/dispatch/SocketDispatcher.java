/*
 * Runs work registered per SocketEventCode on one background scheduler thread, after an optional
 * delay. dispatch checks four tables in a fixed order and uses only the first one holding an entry
 * for the code. Keyed work goes through scheduleOnce, where CancellableTask collapses all pending
 * runs sharing a key into the earliest to fire. Each task is wrapped in SafeRunnable so its
 * exceptions get logged.
 */
package app.dispatch;

import android.util.SparseArray;

import app.im.core.thread.ThreadFactories;

import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class SocketDispatcher implements Dispatcher {

    /**
     * One thread, so dispatched work never overlaps.
     */
    public ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(
            ThreadFactories.create("SocketDispatcherImpl", false));

    /**
     * Guarded by synchronizing on the map itself; keys must be non-null, as ConcurrentHashMap
     * rejects null.
     */
    public Map<String, Queue<ScheduledFuture>> keyedFutures;

    public SparseArray<List<ArgsTask>> listeners;
    public SparseArray<List<Runnable>> runnables;
    public SparseArray<KeyedRunnable> keyedRunnables;
    public SparseArray<KeyedArgsTask> keyedArgsTasks;


    public SocketDispatcher() {
        keyedFutures = new ConcurrentHashMap<>(4);
        listeners = new SparseArray<>(10);
        runnables = new SparseArray<>(10);
        keyedRunnables = new SparseArray<>(10);
        keyedArgsTasks = new SparseArray<>(10);
    }

    public static SocketDispatcher getInstance() {
        return Holder.INSTANCE;
    }

    public void dispatch(SocketEventCode event, long delay, TimeUnit timeUnit, Object... args) {
        // A present list ends the search even when it is empty; all listeners share the same args
        // array.
        List<ArgsTask> list = listeners.get(event.code);
        if (list != null) {
            for (ArgsTask listener : list) {
                ArgsTaskRunnable runnable = ArgsTaskRunnable.wrap(listener, args);
                executor.schedule(SafeRunnable.wrap(runnable), delay, timeUnit);
            }
            return;
        }

        List<Runnable> runs = runnables.get(event.code);
        if (runs != null) {
            for (Runnable run : runs) {
                executor.schedule(SafeRunnable.wrap(run), delay, timeUnit);
            }
            return;
        }

        KeyedRunnable keyedRunnable = keyedRunnables.get(event.code);
        if (keyedRunnable != null) {
            scheduleOnce(keyedRunnable, delay, timeUnit);
            return;
        }

        KeyedArgsTask argsTask = keyedArgsTasks.get(event.code);
        if (argsTask != null) {
            // Wraps the task as a KeyedRunnable with the same key so it can go through
            // scheduleOnce.
            ArgsTaskRunner taskObj = new ArgsTaskRunner(argsTask);
            taskObj.setArgs(args);
            scheduleOnce(taskObj, delay, timeUnit);
        }
    }

    public ScheduledFuture<?> scheduleOnce(KeyedRunnable task, long delay, TimeUnit unit) {
        // The lock makes get-or-create plus add atomic with CancellableTask's remove-and-cancel,
        // so no future joins a queue that is already detached.
        synchronized (keyedFutures) {
            Queue<ScheduledFuture> queue = keyedFutures.get(task.getKey());
            if (queue == null) {
                queue = new ConcurrentLinkedQueue<>();
                keyedFutures.put(task.getKey(), queue);
            }
            // Example: key A scheduled at 100 ms, then at 300 ms; at 100 ms the first run cancels
            // the second, so A runs once.
            ScheduledFuture<?> future = executor.schedule(SafeRunnable.wrap(new CancellableTask(task)), delay, unit);
            queue.add(future);
            return future;
        }
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call.
     */
    public static class Holder {
        public final static SocketDispatcher INSTANCE = new SocketDispatcher();
    }


    public class ArgsTaskRunner implements KeyedRunnable {

        public Object[] args;
        public KeyedArgsTask task;

        public ArgsTaskRunner(KeyedArgsTask task) {
            this.task = task;
        }

        @Override
        public String getKey() {
            return task.getKey();
        }

        public void setArgs(Object[] args) {
            this.args = args;
        }

        @Override
        public void run() {
            task.run(args);
        }
    }

    /**
     * On start, detaches its key's queue and cancels every future in it, its own among them;
     * nothing is interrupted, so this run then does the work.
     */
    public class CancellableTask implements KeyedRunnable {
        public KeyedRunnable task;

        public CancellableTask(KeyedRunnable task) {
            this.task = task;
        }

        @Override
        public String getKey() {
            return task.getKey();
        }

        @Override
        public void run() {
            synchronized (keyedFutures) {
                Queue<ScheduledFuture> queue = keyedFutures.remove(getKey());
                if (queue != null) {
                    for (ScheduledFuture future : queue) {
                        future.cancel(false);
                    }
                }
            }
            task.run();
        }
    }
}
