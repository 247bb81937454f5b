package app.practice.ui2;

import ce.Function0;
import ce.Function2;
import app.learning.PracticeHistoryKt;
import od.Unit;

/**
 * Mode 0 renders HearItButton. Any other mode renders PracticeTopBar with the same label, action
 * and flags.
 */
public final class TimedActionTask implements Function2 {
    public final int mode;
    public final String label;
    public final Function0 action;
    public final int flags;

    /**
     * The third argument is flags and the fourth is mode; swapping them silently selects the other
     * composable.
     */
    public TimedActionTask(String str, Function0 function0, int i, int i2) {
        this.mode = i2;
        this.label = str;
        this.action = function0;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object composer, Object object) {
        switch (this.mode) {
            default:
                ((Integer) object).intValue();
                d1.j0_2 composer2 = (d1.j0_2) composer;
                String str = this.label;
                // Bit 0 of flags is always set here, so 2 becomes 3.
                PracticeHistoryKt.PracticeTopBar(str, this.action, composer2, d1.s_2.E(this.flags | 1));
                return Unit.INSTANCE;
            case 0:
                ((Integer) object).intValue();
                d1.j0_2 composer3 = (d1.j0_2) composer;
                String str2 = this.label;
                WordPracticeComposables.HearItButton(str2, this.action, composer3, d1.s_2.E(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
