package app.sync;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds the sync tasks that a SyncRunnable runs in one pass, and whether a pass is running.
 */
public class SyncManager {
    private final Map<String, SyncTask> tasks = new ConcurrentHashMap<>();
    private boolean running;

    public static Map<String, SyncTask> getTasks(SyncManager manager) {
        return manager.tasks;
    }

    public static void setRunning(SyncManager manager, boolean running) {
        manager.running = running;
    }

    public interface SyncTask extends Runnable {
    }
}
