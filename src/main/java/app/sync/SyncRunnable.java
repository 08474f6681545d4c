/*
 * Runs every task held by a SyncManager once, in its map's iteration order, then clears the
 * manager's running flag.
 */
package app.sync;

import app.util2.Logger;

/**
 * @classname SyncRunnable
 * @description 同步任务
 */
public class SyncRunnable implements Runnable {
    public final SyncManager manager;

    public SyncRunnable(SyncManager manager) {
        this.manager = manager;
    }


    @Override
    public void run() {
        try {
            for (SyncManager.SyncTask task : SyncManager.getTasks(manager).values()) {
                task.run();
            }
        } catch (Exception e) {
            Logger.error("Sync job exception :" + e.getMessage());
        }
        // Reached after success or a caught exception, so the flag is cleared either way; an
        // exception skips the remaining tasks.
        SyncManager.setRunning(manager, false);
    }
}
