/*
 * Task that runs with a variable-length argument list of type T.
 */
package app.dispatch;

public interface ArgsTask<T> {
    void run(T... args);
}
