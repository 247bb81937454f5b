package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.Function;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambda;

/**
 * Variant 0 holds two Function0 values for listeningIndicator. Variant 1 holds a Modifier and an ComposableLambda
 * for material3's CircularLayout (PresetCopies.java). The variant and the field types must stay in step.
 */
public final class Preset implements Function2 {
    public final int variant;
    public final Object content;
    public final float value;
    public final Function extra;

    /**
     * The int argument is ignored. Only this constructor sets variant 0.
     */
    public Preset(float f, Function0 function0, Function0 function02, int i) {
        this.variant = 0;
        this.value = f;
        this.content = function0;
        this.extra = function02;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        Object obj3 = this.extra;
        Object obj4 = this.content;
        Object obj5 = obj;
        switch (i) {
            case 0:
                Function0 function0 = (Function0) obj4;
                Function0 function02 = (Function0) obj3;
                Composer composer = (Composer) obj5;
                ((Integer) obj2).getClass();
                int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                PracticeComponentsKt.listeningIndicator(this.value, function0, function02, composer, updatedFlags);
                return Unit.INSTANCE;
            // Variant 1 (material3's CircularLayout) is in PresetCopies.java, out of the build.
            default:
                return Unit.INSTANCE;
        }
    }

    public Preset(Modifier modifier, float f, ComposableLambda lambda, int i) {
        this.variant = 1;
        this.content = modifier;
        this.value = f;
        this.extra = lambda;
    }
}
