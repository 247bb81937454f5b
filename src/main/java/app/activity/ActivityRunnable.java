/*
 * Runnable whose kind picks the action on the host activity: kind 0 runs
 * HostActivity.finishPendingSetup on it, and any other kind invalidates its options menu.
 */
package app.activity;

public final class ActivityRunnable implements Runnable {

    public final int kind;
    public final HostActivity activity;

    public ActivityRunnable(HostActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HostActivity.finishPendingSetup(this.activity);
                break;
            default:
                this.activity.invalidateOptionsMenu();
                break;
        }
    }
}
