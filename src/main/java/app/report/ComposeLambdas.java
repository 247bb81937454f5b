/*
 * Holds five shared ComposableLambda instances, created once at class load. Each pairs a fixed
 * integer key with one content function, either MonthLegendContent.INSTANCE or a ComposeFunction
 * constant. Passing false marks each instance as not tracked.
 */
package app.report;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ComposeLambdas {

    /**
     * As static finals, these instances are reused by every caller rather than rebuilt on each
     * composition.
     */
    public static final ComposableLambda lambdaDefault = ComposableLambdaKt.composableLambdaInstance(-457258299, false, MonthLegendContent.INSTANCE);

    public static final ComposableLambda lambdaVariant0 = ComposableLambdaKt.composableLambdaInstance(-334967113, false, ComposeFunction.FIRST_DOT);

    public static final ComposableLambda lambdaVariant1 = ComposableLambdaKt.composableLambdaInstance(2011307616, false, ComposeFunction.SECOND_DOT);

    public static final ComposableLambda lambdaVariant2 = ComposableLambdaKt.composableLambdaInstance(1893670847, false, ComposeFunction.THIRD_DOT);

    public static final ComposableLambda lambdaVariant3 = ComposableLambdaKt.composableLambdaInstance(1776034078, false, ComposeFunction.BADGE);
}
