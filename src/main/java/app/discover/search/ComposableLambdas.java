/*
 * Gives the search screen four composable lambdas as static fields. One static block sets all
 * four, so the first access to any of them creates all four, and later reads return those same
 * objects.
 */
package app.discover.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas, built once at class load. Each pairs a fixed int with one
 * SearchItemRenderer constant and false.
 */
public abstract class ComposableLambdas {
    public static final ComposableLambda lambdaOne;
    public static final ComposableLambda lambdaTwo;
    public static final ComposableLambda lambdaThree;
    public static final ComposableLambda lambdaFour;

    static {
        // Each renderer is held as Object because composableLambdaInstance takes its block as an
        // untyped argument.
        Object searchItemRenderer = SearchItemRenderer.SECTION_SPACER;
        lambdaOne = ComposableLambdaKt.composableLambdaInstance(-682173371, false, searchItemRenderer);
        Object searchItemRenderer2 = SearchItemRenderer.TITLE_ROW;
        lambdaTwo = ComposableLambdaKt.composableLambdaInstance(-1486546611, false, searchItemRenderer2);
        Object searchItemRenderer3 = SearchItemRenderer.ERROR_MESSAGE;
        lambdaThree = ComposableLambdaKt.composableLambdaInstance(169585988, false, searchItemRenderer3);
        Object searchItemRenderer4 = SearchItemRenderer.EMPTY_STATE;
        lambdaFour = ComposableLambdaKt.composableLambdaInstance(2008836170, false, searchItemRenderer4);
    }
}
