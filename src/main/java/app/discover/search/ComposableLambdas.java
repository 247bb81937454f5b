package app.discover.search;

import theme.ColorScheme;

/**
 * Shared ColorScheme instances, built once at class load. Each pairs a fixed int with one
 * SearchItemRenderer constant and false.
 */
public abstract class ComposableLambdas {
    public static final ColorScheme lambdaOne;
    public static final ColorScheme lambdaTwo;
    public static final ColorScheme lambdaThree;
    public static final ColorScheme lambdaFour;

    static {
        SearchItemRenderer searchItemRenderer = SearchItemRenderer.SECTION_SPACER;
        lambdaOne = new ColorScheme(-682173371, searchItemRenderer, false);
        SearchItemRenderer searchItemRenderer2 = SearchItemRenderer.TITLE_ROW;
        lambdaTwo = new ColorScheme(-1486546611, searchItemRenderer2, false);
        SearchItemRenderer searchItemRenderer3 = SearchItemRenderer.ERROR_MESSAGE;
        lambdaThree = new ColorScheme(169585988, searchItemRenderer3, false);
        SearchItemRenderer searchItemRenderer4 = SearchItemRenderer.EMPTY_STATE;
        lambdaFour = new ColorScheme(2008836170, searchItemRenderer4, false);
    }
}
