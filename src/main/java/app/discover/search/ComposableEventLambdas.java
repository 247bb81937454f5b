/*
 * Gives the search screen three composable lambdas held in static fields, so every reader gets the
 * same instances for as long as the class stays loaded.
 */
package app.discover.search;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/**
 * Shared composable lambdas built at class load. lambdaFive wraps PlaceholderItems,
 * the others wrap SearchItemRenderer constants, all with false.
 */
public abstract class ComposableEventLambdas {
    /**
     * A field initializer runs before the static block below, so lambdaFive is built first, then
     * lambdaSix and lambdaSeven in that order.
     */
    public static final ComposableLambda lambdaFive = ComposableLambdaKt.composableLambdaInstance(-1518408392, false, PlaceholderItemsKt.getPlaceholderItems());
    public static final ComposableLambda lambdaSix;
    public static final ComposableLambda lambdaSeven;

    static {
        Object searchItemRenderer = SearchItemRenderer.SUBTITLE_ROW;
        lambdaSix = ComposableLambdaKt.composableLambdaInstance(-548079238, false, searchItemRenderer);
        Object searchItemRenderer2 = SearchItemRenderer.RECENT_SEARCHES_LABEL;
        lambdaSeven = ComposableLambdaKt.composableLambdaInstance(41203550, false, searchItemRenderer2);
    }
}
