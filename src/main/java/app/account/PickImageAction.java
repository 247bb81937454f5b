package app.account;

import androidx.activity.compose.ManagedActivityResultLauncher;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {
    public final int mode;
    public final ManagedActivityResultLauncher launcher;

    public PickImageAction(ManagedActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        // Both branches make the same launch call with null options, so the mode never changes the
        // outcome.
        switch (mode) {
            case 0:
                launcher.launch("image/*", null);
                break;
            default:
                launcher.launch("image/*", null);
                break;
        }
        return Unit.INSTANCE;
    }
}
