/*
 * Composable call wrapper: when invoked with a Composer it runs BackHandler with the stored
 * enabled flag, content and mode, ignoring changedArg.
 */
package session;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ResultHandler
implements Function2 {
    public final Function0 content;
    public final int flags;
    public final int mode;
    public final boolean enabled;

    public ResultHandler(int flags, int mode, Function0 content, boolean enabled) {
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
        this.mode = mode;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Bit 1 is always set before updateChangedFlags: flags 4 becomes 5, and mode is
        // BackHandler's last argument.
        BackHandlerKt.BackHandler(this.enabled, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.mode);
        return Unit.INSTANCE;
    }
}
