package app.report;

import composables.ColorScheme;

public abstract class ComposeLambdas {

    /**
     * Each lambda is created once. The int is its fixed key for the composer, so keys must stay
     * distinct and unchanged between builds.
     */
    public static final ColorScheme lambdaDefault = new ColorScheme(-457258299, MonthLegendContent.INSTANCE, false);

    public static final ColorScheme lambdaVariant0 = new ColorScheme(-334967113, ComposeFunction.FIRST_DOT, false);

    public static final ColorScheme lambdaVariant1 = new ColorScheme(2011307616, ComposeFunction.SECOND_DOT, false);

    public static final ColorScheme lambdaVariant2 = new ColorScheme(1893670847, ComposeFunction.THIRD_DOT, false);

    public static final ColorScheme lambdaVariant3 = new ColorScheme(1776034078, ComposeFunction.BADGE, false);
}
