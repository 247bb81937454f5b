/*
 * Builds three untracked composable lambdas once, at class initialisation, and keeps them in
 * static fields. Each wraps one PaywallItemRenderer entry under its own fixed key.
 */
package paywall;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class StatusComposables {
    public static final ComposableLambda activeComposable;
    public static final ComposableLambda lifetimeComposable;
    public static final ComposableLambda cancelledComposable;

    static {
        PaywallItemRenderer paywallItemRenderer = PaywallItemRenderer.PAYWALL_CONTENT;
        // By its code, activeComposable wraps PAYWALL_CONTENT, lifetimeComposable wraps
        // LOADING_CONTENT and cancelledComposable wraps OK_BUTTON.
        activeComposable = ComposableLambdaKt.composableLambdaInstance(381971925, false, paywallItemRenderer);
        PaywallItemRenderer paywallItemRenderer2 = PaywallItemRenderer.LOADING_CONTENT;
        lifetimeComposable = ComposableLambdaKt.composableLambdaInstance(-248256563, false, paywallItemRenderer2);
        PaywallItemRenderer paywallItemRenderer3 = PaywallItemRenderer.OK_BUTTON;
        cancelledComposable = ComposableLambdaKt.composableLambdaInstance(-1062530770, false, paywallItemRenderer3);
    }
}
