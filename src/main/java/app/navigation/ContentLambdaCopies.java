package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;

/**
 * The String path (index 4) of {@link ContentLambda}, kept out of the build: it calls p8.f_2.E, a
 * composable merged into an obfuscated static holder (R8 outline or a library composable) that no
 * public API matches. No app code builds this index (nothing calls the String constructor).
 */
final class ContentLambdaCopies {
    static Object stringCase(ContentLambda lambda, Object obj, Object obj2) {
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // This path passes a constant 1 rather than flags | 1.
                p8.f_2.E(lambda.flags, lambda.changedFlags, (String) lambda.payload, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return Unit.INSTANCE;
    }
}
