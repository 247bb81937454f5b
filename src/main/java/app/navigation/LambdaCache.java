package app.navigation;

public abstract class LambdaCache {
    /**
     * Both holders are built once at class load and shared by every caller.
     */
    public static final n1.f_2 cachedLambdaFirst = new n1.f_2(-1227972144, RouteScreen.INSTANCE, false);
    public static final n1.f_2 cachedLambdaSecond = new n1.f_2(923187346, UpdateLaterButton.INSTANCE, false);
}
