package app.practice.ui2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import z0.y5_2;

/**
 * Library variant of {@link Preset}, kept out of the build: variant 1 is the restart lambda of
 * material3's TimePicker CircularLayout (z0.y5_2.a), an internal composable. No app code builds it.
 */
final class PresetCopies {
    static Object libraryVariant(Preset p, Object obj, Object obj2) {
        Object obj3 = p.extra;
        Object obj4 = p.content;
        Object obj5 = obj;
        switch (p.variant) {
            // These casts hold only because the second constructor alone stores a Modifier and an ComposableLambda.
            default:
                Modifier modifier = (Modifier) obj4;
                ComposableLambda lambda = (ComposableLambda) obj3;
                Composer composer2 = (Composer) obj5;
                ((Integer) obj2).getClass();
                // Variant 1 always gets E(433), while variant 0 gets E(1).
                int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(433);
                y5_2.a(modifier, p.value, lambda, composer2, updatedFlags2);
                return Unit.INSTANCE;
        }
    }
}
