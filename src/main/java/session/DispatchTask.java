package session;

import b5.y_2;

public final class DispatchTask {
    public final int kind;
    public final f.b_2 callback;

    public DispatchTask(f5.c_2 owner, f.b_2 callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    // kind 0 disables a SimpleBackCallback, any other kind a BackCallbackController
    public final void run() {
        switch (kind) {
            case 0:
                {
                    // kind must match the callback's type. A mismatched pair throws
                    // ClassCastException on these casts.
                    f.b_2 simple = (SimpleBackCallback) callback;
                    ((y_2) simple.a).f(false);
                    ((f.a_2) simple.b).f(false);
                    return;
                }
            default:
                ((BackCallbackController) callback).setEnabled(false);
                return;
        }
    }
}
