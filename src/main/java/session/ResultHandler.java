package session;

import d1.j0_2;
import d1.s_2;

import od.p_2;

import pd.a0_2;

public final class ResultHandler
implements ce.e_2 {
    public final ce.a_2 content;
    public final int flags;
    public final int mode;
    public final boolean enabled;

    public ResultHandler(int flags, int mode, ce.a_2 content, boolean enabled) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        j0_2 composer = (j0_2) composerArg;
        // Bit 0 is always forced on in the stored flags. changedArg from the caller is ignored.
        a0_2.c(s_2.E(this.flags | 1), this.mode, this.content, composer, this.enabled);
        return p_2.a;
    }
}
