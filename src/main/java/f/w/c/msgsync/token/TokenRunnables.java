/*
 * Adapts a plain Runnable into a TokenRunnable2 with token 0. TokenThreadPoolExecutor leaves token
 * 0 untracked, so ExecutorRouter routes such tasks by queue length alone.
 */
package f.w.c.msgsync.token;

/**
 * Runnable转换TokenRunnable
 * */
public final class TokenRunnables {

    public static TokenRunnable2 wrap(Runnable task) {
        return new RunnableAdapter(task);
    }

    public static class RunnableAdapter implements TokenRunnable2 {

        public Runnable runnable;

        public RunnableAdapter(Runnable runnable) {
            this.runnable = runnable;
        }

        @Override
        public long getToken() {
            return 0;
        }

        @Override
        public void run() {
            runnable.run();
        }
    }
}
