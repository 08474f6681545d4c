package app.pet.setup;

/**
 * Calls PlanFragment.reloadData for the fragment it was made for.
 */
public final class PetDiaryRefreshRunnable implements Runnable {
    public final PlanFragment this$0;

    public PetDiaryRefreshRunnable(PlanFragment task) {
        this.this$0 = task;
    }

    @Override
    public final void run() {
        this.this$0.reloadData();
    }
}
