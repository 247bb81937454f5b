package paywall;

import n1.f_2;

/**
 * Each wrapper pairs a fixed integer key with one singleton renderer. All four are built once when
 * the class loads and are never replaced.
 */
public abstract class ManageComposables {
    public static final f_2 webTitleComposable;
    public static final f_2 statusComposable;
    public static final f_2 loadingComposable;
    public static final f_2 emptyComposable;

    static {
        PaymentsContentLambda paymentsContentLambda = PaymentsContentLambda.WEB_TITLE;
        webTitleComposable = new f_2(1203751155, paymentsContentLambda, false);
        // statusComposable wraps a PaywallItemRenderer, not a PaymentsContentLambda like the other
        // three.
        PaywallItemRenderer paywallItemRenderer = PaywallItemRenderer.MANAGED_ON_WEB;
        statusComposable = new f_2(1650155500, paywallItemRenderer, false);
        PaymentsContentLambda paymentsContentLambda2 = PaymentsContentLambda.LOADING;
        loadingComposable = new f_2(-1593140538, paymentsContentLambda2, false);
        PaymentsContentLambda paymentsContentLambda3 = PaymentsContentLambda.EMPTY;
        emptyComposable = new f_2(229414569, paymentsContentLambda3, false);
    }
}
