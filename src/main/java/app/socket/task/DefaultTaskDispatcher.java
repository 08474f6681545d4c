/*
 * Provides one lazily created instance through a holder class. isReady always returns false, and
 * run(Object...) is marked deprecated.
 */
package app.socket.task;

import app.callback.ItemHolder;
import app.dispatch.ArgsTask;

public class DefaultTaskDispatcher extends ItemHolder implements ArgsTask {

    private static class InstanceHolder {
        private static final DefaultTaskDispatcher INSTANCE = new DefaultTaskDispatcher();
    }

    private DefaultTaskDispatcher() {
    }

    public static DefaultTaskDispatcher getInstance() {
        return InstanceHolder.INSTANCE;
    }

    public boolean isReady() {
        return false;
    }

    @Override
    @Deprecated
    public void run(Object... args) {
        throw null;
    }
}
