package paywall;

import n1.f_2;

/**
 * Three wrappers built once at class load. The field names do not match the renderers:
 * lifetimeComposable wraps LOADING_CONTENT and cancelledComposable wraps OK_BUTTON.
 */
public abstract class StatusComposables {
    public static final f_2 activeComposable;
    public static final f_2 lifetimeComposable;
    public static final f_2 cancelledComposable;

    static {
        PaywallItemRenderer paywallItemRenderer = PaywallItemRenderer.PAYWALL_CONTENT;
        activeComposable = new f_2(381971925, paywallItemRenderer, false);
        PaywallItemRenderer paywallItemRenderer2 = PaywallItemRenderer.LOADING_CONTENT;
        lifetimeComposable = new f_2(-248256563, paywallItemRenderer2, false);
        PaywallItemRenderer paywallItemRenderer3 = PaywallItemRenderer.OK_BUTTON;
        cancelledComposable = new f_2(-1062530770, paywallItemRenderer3, false);
    }
}
