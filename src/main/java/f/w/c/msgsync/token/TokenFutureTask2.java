/*
 * A FutureTask that carries its TokenRunnable2 and token, plus a state that
 * TokenThreadPoolExecutor sets to 1 before running and 2 after.
 */
package f.w.c.msgsync.token;

import java.util.concurrent.FutureTask;

public class TokenFutureTask2<V> extends FutureTask<V> {

    public long token;
    public int state;
    public TokenRunnable2 runnable;

    public TokenFutureTask2(Runnable runnable, V result) {
        super(runnable, result);
        // Because of this cast, the runnable must be a TokenRunnable2, or construction throws
        // ClassCastException.
        this.runnable = (TokenRunnable2) runnable;
        this.token = this.runnable.getToken();
    }

    public long getToken() {
        return token;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public TokenRunnable2 getRunnable() {
        return runnable;
    }
}
