/*
 * Captures the arguments of one StatCard call so it can be replayed as a two-argument function.
 * invoke reads the Composer from its first argument and ignores the second. It derives the flags
 * from the stored value, forwards the six display values and the stored changed value to
 * ReportScreenKt.StatCard, and returns Unit.
 */
package app.report;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.vector.ImageVector;

public final class ComposableCall implements Function2 {
    public final Modifier state;
    public final ImageVector colors;
    public final long duration;
    public final String title;
    public final String subtitle;
    public final String label;
    public final int flags;
    public final int changed;

    public ComposableCall(Modifier state, ImageVector colors, long duration, String title, String subtitle, String label, int flags, int changed) {
        this.state = state;
        this.colors = colors;
        this.duration = duration;
        this.title = title;
        this.subtitle = subtitle;
        this.label = label;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2) {
        Modifier state = this.state;
        ImageVector colors = this.colors;
        long duration = this.duration;
        String title = this.title;
        String subtitle = this.subtitle;
        String label = this.label;
        Composer composer = (Composer)arg1;
        // ORing with 1 sets the lowest bit whatever was stored (for example 6 becomes 7). The
        // result then goes through updateChangedFlags before being passed on.
        int flags = this.flags | 1;
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(flags);
        int changed = this.changed;
        // The adjusted flags and the untouched changed field fill the last two parameters, in that
        // order.
        ReportScreenKt.StatCard(state, colors, duration, title, subtitle, label, composer, updatedFlags, changed);
        return Unit.INSTANCE;
    }
}
