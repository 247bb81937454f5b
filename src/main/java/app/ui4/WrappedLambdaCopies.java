package app.ui4;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.graphics.t0_2;

import z0.u4_2;
import z0.w4_2;

/**
 * Kind 2 of {@link WrappedLambda}, kept out of the build: the restart of a material3
 * TextFieldDefaults container (w4_2.a(enabled, interactionSource, colors, shape)), a library
 * composable whose form here (one flag) matches no public TextFieldDefaults member of the real jar
 * (ContainerBox takes enabled and isError). Nothing constructs WrappedLambda with kind 2.
 */
final class WrappedLambdaCopies {
    static Object containerCase(WrappedLambda lambda, Object o, Object o1) {
        Object unit = kotlin.Unit.INSTANCE;
        Object third = lambda.third;
        Object fourth = lambda.fourth;
        Object second = lambda.second;
        Object first = lambda.first;
        boolean flag = lambda.flag;
        switch (lambda.kind) {
            // Built by the w4_2 constructor: first is the defaults object whose a(...) draws,
            // second the interaction source, fourth the colours, third the shape.
            default:
                {
                    w4_2 defaults = (w4_2) first;
                    z.i interactionSource = (z.i) second;
                    u4_2 colors = (u4_2) fourth;
                    t0_2 shape = (t0_2) third;
                    w4_2 instance = w4_2.a;
                    w4_2 instanceCopy = w4_2.a;
                    Composer composer = (Composer) o;
                    ((Integer) o1).getClass();
                    int changed = RecomposeScopeImplKt.updateChangedFlags(114822145);
                    defaults.a(flag, interactionSource, colors, shape, composer, changed);
                    return unit;
                }
        }
    }
}
