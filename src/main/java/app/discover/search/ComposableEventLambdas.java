package app.discover.search;

import theme.ColorScheme;

/**
 * Shared ColorScheme instances built at class load. lambdaFive wraps PlaceholderItems.INSTANCE,
 * the others wrap SearchItemRenderer constants, all with false.
 */
public abstract class ComposableEventLambdas {
    public static final ColorScheme lambdaFive = new ColorScheme(-1518408392, PlaceholderItems.INSTANCE, false);
    public static final ColorScheme lambdaSix;
    public static final ColorScheme lambdaSeven;

    static {
        SearchItemRenderer searchItemRenderer = SearchItemRenderer.SUBTITLE_ROW;
        lambdaSix = new ColorScheme(-548079238, searchItemRenderer, false);
        SearchItemRenderer searchItemRenderer2 = SearchItemRenderer.RECENT_SEARCHES_LABEL;
        lambdaSeven = new ColorScheme(41203550, searchItemRenderer2, false);
    }
}
