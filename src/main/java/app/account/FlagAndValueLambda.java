/*
 * Stores the arguments of a composable call that takes a text, a flag and a click action, and
 * replays that call when Compose invokes it with a composer. The variant chooses which of four
 * composables is drawn; any value other than 0, 1 or 2 draws the header. Each branch passes number
 * | 1 through updateChangedFlags, so the stored mask is reused with bit 0 set. invoke always
 * returns Unit.
 */
package app.account;

import app.ui.components.ComponentsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import app.library.LibraryViewsKt;
import app.learning.PracticeHistoryKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.practice2.PracticeScreenKt;

public final class FlagAndValueLambda implements Function2 {
    public final int variant;
    /**
     * The change mask from the original call. The value passed on is number | 1, so 6 becomes 7,
     * while 7 stays 7.
     */
    public final int number;
    public final Function0 action;
    public final String $text;
    public final boolean flag;

    public FlagAndValueLambda(String text, boolean flag, Function0 action, int number, int variant) {
        this.variant = variant;
        this.$text = text;
        this.flag = flag;
        this.action = action;
        this.number = number;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        int flags;
        switch (this.variant) {
            case 0:
                ((Integer) changed).intValue();
                // 28 is 4 + 8 + 16, which marks parameters 2, 3 and 4 as defaulted. Those are
                // exactly the three null arguments, so ActionButton uses its own defaults for
                // them.
                ComponentsKt.ActionButton(this.$text, this.action, null, null, null, this.flag, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.number | 1), 28);
                break;
            case 1:
                ((Integer) changed).intValue();
                flags = this.number | 1;
                LibraryViewsKt.UpgradeBanner(this.$text, this.flag, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                break;
            case 2:
                ((Integer) changed).intValue();
                flags = this.number | 1;
                PracticeHistoryKt.ToggleButton(this.$text, this.flag, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                break;
            // Covers variant 3 and every other value not listed above.
            default:
                ((Integer) changed).intValue();
                flags = this.number | 1;
                PracticeScreenKt.showHeader(this.$text, this.flag, this.action, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(flags));
                break;
        }
        return Unit.INSTANCE;
    }
}
