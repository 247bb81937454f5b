package session;

public final class LauncherWrapper
extends a.a_2 {
    public final a_2 holder;

    public LauncherWrapper(a_2 holder) {
        this.holder = holder;
    }

    public final void E(Object input, r1.i options) {
        h.f_2 launcher = this.holder.a;
        // holder.a must be set before E, and every call throws until it is.
        if (launcher == null) {
            throw new IllegalStateException("Launcher has not been initialized");
        }
        launcher.E(input, options);
    }
}
