/*
 * Disables one back callback when run: kind 0 treats callback as a SimpleBackCallback and switches
 * off both back paths directly; any other kind uses BackCallbackController.setBackEnabled, which
 * also cancels a running job. A callback of the other class throws ClassCastException.
 */
package session;

import androidx.activity.compose.internal.BackHandlerCompat;
import androidx.lifecycle.compose.LifecycleStartStopEffectScope;

public final class DispatchTask {
    public final int kind;
    public final BackHandlerCompat callback;

    public DispatchTask(LifecycleStartStopEffectScope owner, BackHandlerCompat callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // kind 0 disables a SimpleBackCallback, any other kind a BackCallbackController
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // A simple callback has no job, so only the two enabled flags change.
                    BackHandlerCompat simple = (SimpleBackCallback) callback;
                    simple.getOnBackPressedCallback().setEnabled(false);
                    simple.getNavigationEventHandler().setBackEnabled(false);
                    return;
                }
            default:
                ((BackCallbackController) callback).setBackEnabled(false);
                return;
        }
    }
}
