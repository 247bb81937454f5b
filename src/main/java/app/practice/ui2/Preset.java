package app.practice.ui2;

import ce.Function0;
import ce.Function2;

import d1.j0_2;
import d1.s_2;

import od.Unit;
import od.c_2;

import t1.q_2;

import n1.f_2;

import z0.y5_2;

/**
 * Variant 0 holds two Function0 values for listeningIndicator. Variant 1 holds a q_2 and an f_2
 * for y5_2.a. The variant and the field types must stay in step.
 */
public final class Preset implements Function2 {
    public final int variant;
    public final Object content;
    public final float value;
    public final c_2 extra;

    /**
     * The int argument is ignored. Only this constructor sets variant 0.
     */
    public Preset(float f, Function0 function0, Function0 function02, int i) {
        this.variant = 0;
        this.value = f;
        this.content = function0;
        this.extra = function02;
    }

    @Override // ce.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = this.extra;
        Object obj4 = this.content;
        Object obj5 = obj;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj4;
                Function0 function02 = (Function0) obj3;
                j0_2 composer = (j0_2) obj5;
                ((Integer) obj2).getClass();
                int updatedFlags = s_2.E(1);
                PracticeComponents.listeningIndicator(this.value, function0, function02, composer, updatedFlags);
                return Unit.a;
            // These casts hold only because the second constructor alone stores a q_2 and an f_2.
            default:
                q_2 modifier = (q_2) obj4;
                f_2 lambda = (f_2) obj3;
                j0_2 composer2 = (j0_2) obj5;
                ((Integer) obj2).getClass();
                // Variant 1 always gets E(433), while variant 0 gets E(1).
                int updatedFlags2 = s_2.E(433);
                y5_2.a(modifier, this.value, lambda, composer2, updatedFlags2);
                return Unit.a;
        }
    }

    public Preset(q_2 modifier, float f, f_2 lambda, int i) {
        this.variant = 1;
        this.content = modifier;
        this.value = f;
        this.extra = lambda;
    }
}
