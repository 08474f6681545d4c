/*
 * A Runnable with a token, which the scheduler uses to choose an executor.
 */
package f.w.c.msgsync.token;

public interface TokenRunnable2 extends Runnable{
    long getToken();
}
