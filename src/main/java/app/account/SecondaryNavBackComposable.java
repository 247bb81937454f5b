/*
 * Holds one shared composable lambda, built once with a fixed key around
 * NavigationContentLambda.NAV_BACK_ALT.
 */
package app.account;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/** secondary nav back. */
public abstract class SecondaryNavBackComposable {
  public static final ComposableLambdaImpl SECONDARY_NAV_BACK_COMPOSABLE = new ComposableLambdaImpl(-856186230, false, NavigationContentLambda.NAV_BACK_ALT);
}
