/*
 * Captures every argument of one AudioToggleRow call so the row can be composed again with a fresh
 * composer. The saved defaults value is passed on unchanged.
 */
package app.practice.ui2;

public final class MediaLambda implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final long primaryValue;
    public final long secondaryValue;
    public final boolean active;
    public final String detail;
    public final kotlin.jvm.functions.Function0 onToggle;
    public final int changed;
    public final int defaults;

    public MediaLambda(String str, long j, long j2, boolean z, String str2, kotlin.jvm.functions.Function0 function0, int i, int i2) {
        this.title = str;
        this.primaryValue = j;
        this.secondaryValue = j2;
        this.active = z;
        this.detail = str2;
        this.onToggle = function0;
        this.changed = i;
        this.defaults = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        int intValue = ((Number) obj2).intValue();
        // OR-ing 1 sets the low bit of the stored changed flags before updateChangedFlags adjusts
        // them for this new call.
        int n = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The arguments go in field order, and the composer is the first invoke argument.
        PracticeComponentsKt.AudioToggleRow(this.title, this.primaryValue, this.secondaryValue, this.active, this.detail, this.onToggle, (androidx.compose.runtime.Composer) obj, n, this.defaults);
        return unit;
    }
}
