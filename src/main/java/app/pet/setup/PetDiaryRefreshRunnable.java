package app.pet.setup;

/**
 * Calls PlanFragment.reloadData for the fragment held by the task's this$0.
 */
public final class PetDiaryRefreshRunnable implements Runnable {
    public final PetDiaryHelperTask this$0;

    public PetDiaryRefreshRunnable(PetDiaryHelperTask task) {
        this.this$0 = task;
    }

    @Override
    public final void run() {
        PlanFragment.reloadData(this.this$0.this$0);
    }
}
