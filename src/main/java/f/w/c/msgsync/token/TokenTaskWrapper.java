/*
 * Wraps a TokenRunnable2 so that exceptions from run are reported to a TokenListener instead of
 * escaping. It also relays the start and finish events that TokenThreadPoolExecutor fires around
 * the task.
 */
package f.w.c.msgsync.token;

/**
 * 任务包装类，专用于任务执行时抛出异常
 * */
public class TokenTaskWrapper implements TokenRunnable2, TokenListener{

    public TokenRunnable2 task;
    public TokenListener listener;

    public TokenTaskWrapper(TokenRunnable2 task) {
        this.task = task;
    }

    public static TokenTaskWrapper wrap(TokenRunnable2 task) {
        return new TokenTaskWrapper(task);
    }

    @Override
    public long getToken() {
        return task.getToken();
    }

    @Override
    public void run() {
        try {
            task.run();
        } catch (Exception e) {
            // Only Exception is caught; an Error still propagates out of run.
            onError(task.getToken(), e);
        }
    }

    public void setListener(TokenListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(long token) {
        if (listener != null) {
            // The argument is ignored, and the wrapped task's own token is reported instead.
            listener.onStart(task.getToken());
        }
    }

    @Override
    public void onFinish(long token) {
        if (listener != null) {
            listener.onFinish(task.getToken());
        }
    }

    @Override
    public void onError(long token, Throwable t) {
        if (listener != null) {
            listener.onError(token, t);
        }
    }
}
