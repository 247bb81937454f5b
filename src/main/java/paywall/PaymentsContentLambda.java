package paywall;

import app.ui2.j2_2;
import ce.Function2;
import com.dalvario.syrovio.android.R;
import d1.j0_2;
import od.Unit;
import p8.f_2;
import t1.n_2;
import app.ui.theme.Palette;
import app.practice2.c_2;
import z0.TextKt;
import z0.s3_2;

/**
 * Three shared singleton content blocks. Index 0 is the web-managed caption, 1 is the loading row,
 * and any other index is the no-payments text.
 */
public final class PaymentsContentLambda implements Function2 {
    public static final PaymentsContentLambda WEB_TITLE = new PaymentsContentLambda(0);
    public static final PaymentsContentLambda LOADING = new PaymentsContentLambda(1);
    public static final PaymentsContentLambda EMPTY = new PaymentsContentLambda(2);
    public final int index;

    public PaymentsContentLambda(int i) {
        this.index = i;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        switch (this.index) {
            case 0:
                j0_2 composer = (j0_2) composerObj;
                // When changedObj's low two bits equal 2 (for example 6 & 3 = 2) and composer.A()
                // is true, only composer.R() runs and nothing is drawn.
                if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
                    composer.R();
                    break;
                } else {
                    BillingManageKt.CaptionBlock(c_2.o(R.string.billing_manage_web_managed_title, composer), c_2.o(R.string.billing_manage_web_managed_body, composer), composer, 0);
                    break;
                }
            case 1:
                j0_2 composer2 = (j0_2) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer2.A()) {
                    composer2.R();
                    break;
                } else {
                    long spinnerColor = Palette.accent;
                    s3_2.a(j2_2.j(n_2.n, 16), spinnerColor, 2, 0L, 0, 0.0f, composer2, 390, 56);
                    // Loading and empty text share one style: captionText colour at size c0(12),
                    // with the same trailing integer arguments.
                    TextKt.b(c_2.o(R.string.billing_manage_loading_payments, composer2), null, Palette.captionText, f_2.c0(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 24576, 0, 262122);
                    break;
                }
            // Any index other than 0 or 1 lands here. A new index needs its own case placed above
            // this branch.
            default:
                j0_2 composer3 = (j0_2) composerObj;
                if ((((Number) changedObj).intValue() & 3) == 2 && composer3.A()) {
                    composer3.R();
                    break;
                } else {
                    TextKt.b(c_2.o(R.string.billing_manage_no_payments, composer3), null, Palette.captionText, f_2.c0(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 24576, 0, 262122);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
