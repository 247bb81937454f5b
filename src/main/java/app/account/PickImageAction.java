package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PickImageAction implements Function0 {
    public final int mode;
    public final e.m_2 launcher;

    public PickImageAction(e.m_2 launcher, int mode) {
        this.mode = mode;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (mode) {
            case 0:
                launcher.E("image/*", null);
                break;
            default:
                launcher.E("image/*", null);
                break;
        }
        return Unit.INSTANCE;
    }
}
