/*
 * Builds four untracked composable lambdas once, when the class is first initialised, and keeps
 * them in static fields for reuse. Three wrap PaymentsContentLambda entries and one wraps a
 * PaywallItemRenderer entry, each under its own fixed key.
 */
package paywall;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class ManageComposables {
    public static final ComposableLambda webTitleComposable;
    public static final ComposableLambda statusComposable;
    public static final ComposableLambda loadingComposable;
    public static final ComposableLambda emptyComposable;

    static {
        PaymentsContentLambda paymentsContentLambda = PaymentsContentLambda.WEB_TITLE;
        webTitleComposable = ComposableLambdaKt.composableLambdaInstance(1203751155, false, paymentsContentLambda);
        PaywallItemRenderer paywallItemRenderer = PaywallItemRenderer.MANAGED_ON_WEB;
        // By its code, statusComposable wraps the MANAGED_ON_WEB renderer, not a status entry.
        statusComposable = ComposableLambdaKt.composableLambdaInstance(1650155500, false, paywallItemRenderer);
        PaymentsContentLambda paymentsContentLambda2 = PaymentsContentLambda.LOADING;
        loadingComposable = ComposableLambdaKt.composableLambdaInstance(-1593140538, false, paymentsContentLambda2);
        PaymentsContentLambda paymentsContentLambda3 = PaymentsContentLambda.EMPTY;
        emptyComposable = ComposableLambdaKt.composableLambdaInstance(229414569, false, paymentsContentLambda3);
    }
}
