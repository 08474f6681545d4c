/*
 * Adapts an ArgsTask to Runnable by holding its arguments until an executor calls run.
 */
package app.dispatch;

public class ArgsTaskRunnable<T> implements Runnable {

    public ArgsTask<T> task;
    public T[] args;

    public ArgsTaskRunnable(ArgsTask<T> task) {
        this.task = task;
    }

    public static <T> ArgsTaskRunnable<T> wrap(ArgsTask<T> task, T... args) {
        ArgsTaskRunnable<T> wrapper = new ArgsTaskRunnable<>(task);
        wrapper.setArgs(args);
        return wrapper;
    }

    public final void setArgs(T... args) {
        this.args = args;
    }

    @Override
    public void run() {
        // Passes the stored array itself; without setArgs the task gets a null array.
        task.run(args);
    }
}
