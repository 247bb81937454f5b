/*
 * Builds two composable lambdas once, at class load, around the RouteScreen and UpdateLaterButton
 * singletons, so every caller shares the same instances rather than allocating per composition.
 */
package app.navigation;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class LambdaCache {
    public static final ComposableLambda cachedLambdaFirst = ComposableLambdaKt.composableLambdaInstance(-1227972144, false, RouteScreen.INSTANCE);
    public static final ComposableLambda cachedLambdaSecond = ComposableLambdaKt.composableLambdaInstance(923187346, false, UpdateLaterButton.INSTANCE);
}
