/*
 * Singleton that hands out one shared Task, an OffsetTask created along with the locator and also
 * reachable through the public field.
 */
package app.locator;

/**
 * a task service locator
 */

public class ServiceLocator {

    public static ServiceLocator getInstance() {
        return Holder.INSTANCE;
    }

    public Task task = new OffsetTask();

    public Task getTask() {
        return task;
    }

    public static class Holder {
        public static final ServiceLocator INSTANCE = new ServiceLocator();
    }
}
