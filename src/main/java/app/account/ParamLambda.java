/*
 * Captures the arguments of one stat card call and redraws it when Compose invokes the lambda. The
 * redraw passes the constant mask 1 and the stored defaults bitmask.
 */
package app.account;

import app.account.ui.AccountScreenKt;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ParamLambda implements Function2 {
    public final int defaults;
    public final int number;
    public final String title;
    public final long value;
    public final Modifier modifier;
    public final boolean flag;

    /**
     * changed is not stored, so every redraw starts from mask 1. defaults is passed to StatCard
     * unchanged and tells it which parameters take their default values.
     */
    public ParamLambda(String title, int number, long value, Modifier modifier, boolean flag, int changed, int defaults) {
        this.title = title;
        this.number = number;
        this.value = value;
        this.modifier = modifier;
        this.flag = flag;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ((Integer) changed).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(1);
        AccountScreenKt.StatCard(this.title, this.number, this.value, this.modifier, this.flag, (Composer) composer, flags, this.defaults);
        return Unit.INSTANCE;
    }
}
