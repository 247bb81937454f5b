package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function0;

import z0.i5_2;
import z0.y5_2;

/**
 * Mode 3 of {@link ComposableWrapperLambda}, kept out of the build: it calls y5_2.l, a material3
 * composable merged into an obfuscated holder with the internal types h0.e_2 and i5_2, which no
 * public API matches. Nothing constructs ComposableWrapperLambda.
 */
final class ComposableWrapperLambdaCopies {
    static void libraryCase(ComposableWrapperLambda lambda, Object composer) {
        boolean flag = lambda.flag;
        Object value = lambda.value;
        Object callbackA = lambda.callbackA;
        Object callbackB = lambda.callbackB;
        Object callbackC = lambda.callbackC;
        int changedBits = lambda.changedBits;
        switch (lambda.mode) {
            // Only mode 3 is set for this branch, by the boolean plus h0.e_2 constructor.
            default: {
                h0.e_2 holder = (h0.e_2) value;
                Function0 action = (Function0) callbackA;
                i5_2 config = (i5_2) callbackB;
                ComposableLambdaImpl content = (ComposableLambdaImpl) callbackC;
                Composer composerImpl = (Composer) composer;
                int flags = RecomposeScopeImplKt.updateChangedFlags(changedBits | 1);
                y5_2.l(flag, holder, action, config, content, composerImpl, flags);
                break;
            }
        }
    }
}
