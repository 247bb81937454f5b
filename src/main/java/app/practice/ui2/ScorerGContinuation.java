package app.practice.ui2;

import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;

import t1.q_2;

/**
 * Keeps the arguments of drawGradientRing. The int constructor argument is not stored, and the
 * flags are always E(3457).
 */
public final class ScorerGContinuation implements Function2 {
    public final float radius;
    public final float strokeWidth;
    public final float sweepAngle;
    public final q_2 modifier;

    public ScorerGContinuation(float f, float f2, float f3, int i, q_2 modifier) {
        this.radius = f;
        this.strokeWidth = f2;
        this.sweepAngle = f3;
        this.modifier = modifier;
    }

    @Override // ce.Function2
    public final Object invoke(Object obj, Object obj2) {
        j0_2 composer = (j0_2) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = s_2.E(3457);
        PracticeComponents.drawGradientRing(this.radius, this.strokeWidth, this.sweepAngle, this.modifier, composer, updatedFlags);
        return Unit.a;
    }
}
