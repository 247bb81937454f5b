/*
 * Repeats PracticeComponentsKt.drawGradientRing with a captured radius, stroke width, sweep angle
 * and modifier whenever it is invoked with a Composer.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

import androidx.compose.ui.Modifier;

public final class ScorerGContinuation implements Function2 {
    public final float radius;
    public final float strokeWidth;
    public final float sweepAngle;
    public final Modifier modifier;

    /**
     * The fourth, int argument is not stored, and the modifier comes last.
     */
    public ScorerGContinuation(float f, float f2, float f3, int i, Modifier modifier) {
        this.radius = f;
        this.strokeWidth = f2;
        this.sweepAngle = f3;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // The flags use the fixed value 3457 on every call rather than any constructor argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(3457);
        PracticeComponentsKt.drawGradientRing(this.radius, this.strokeWidth, this.sweepAngle, this.modifier, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
