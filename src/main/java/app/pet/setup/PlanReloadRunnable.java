package app.pet.setup;

/**
 * Calls PlanFragment.reloadData for the fragment it was made for.
 */
public final class PlanReloadRunnable implements Runnable {
    public final PlanFragment fragment;

    public PlanReloadRunnable(PlanFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        this.fragment.reloadData();
    }
}
