/*
 * Holds one shared composable lambda, built once with a fixed key around
 * NavigationContentLambda.NAV_BACK.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class NavBackComposable {
  public static final ComposableLambdaImpl NAV_BACK_COMPOSABLE = new ComposableLambdaImpl(572064393, false, NavigationContentLambda.NAV_BACK);
}
