/*
 * Forwards launch, unregister and getContract to the launcher the holder has at the time of each
 * call, not one captured at construction, so a launcher set on the holder later is used. Each call
 * throws IllegalStateException while the holder has none.
 */
package session;

import androidx.activity.compose.ActivityResultLauncherHolder;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public final class LauncherWrapper
extends ActivityResultLauncher {
    /**
     * Read on every call; the wrapper keeps no launcher of its own.
     */
    public final ActivityResultLauncherHolder holder;

    public LauncherWrapper(ActivityResultLauncherHolder holder) {
        this.holder = holder;
    }

    /**
     * input and options pass through unchanged.
     */
    public final void launch(Object input, ActivityOptionsCompat options) {
        ActivityResultLauncher launcher = this.holder.getLauncher();
        // holder.launcher must be set before launch, and every call throws until it is.
        if (launcher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        launcher.launch(input, options);
    }

    /**
     * Unregisters the holder's current launcher only.
     */
    public final void unregister() {
        ActivityResultLauncher launcher = this.holder.getLauncher();
        if (launcher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        launcher.unregister();
    }

    /**
     * Needs a launcher even just to read the contract.
     */
    public final ActivityResultContract getContract() {
        ActivityResultLauncher launcher = this.holder.getLauncher();
        if (launcher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        return launcher.getContract();
    }
}
