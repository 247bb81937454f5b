/*
 * Replays one of three composable calls, each taking a boolean first, from stored arguments
 * whenever Compose invokes it with a Composer and an Integer. The constructor picks the mode, and
 * invoke calls ReferralCodeField for 0, TermsAgreementRow for 1 and routeOption for any other
 * value. No stored int reaches the changed mask; every branch builds it from constants.
 */
package app.ui4;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

import app.legal.LegalKt;
import app.learning.OnDeviceComposables;
import app.account.ui.MediaUtils;


import androidx.compose.runtime.RecomposeScopeImplKt;


public final class TripleInvoke implements Function2 {
    // Selects which composable is re-invoked.
    public final int mode;
    public final boolean enabled;
    public final Function0 action;
    public final Object first;
    public final Object second;

    /**
     * None of the three constructors stores the code argument.
     */
    public TripleInvoke(boolean context, String initial, Function0 onComplete, Function1 onChange, int code) {
        this.mode = 0;
        this.enabled = context;
        this.first = initial;
        this.action = onComplete;
        this.second = onChange;
    }

    public TripleInvoke(boolean context, Function0 onLanguageClick, Function0 onPrivacyClick, Function0 onTermsClick, int code) {
        this.mode = 1;
        this.enabled = context;
        this.action = onLanguageClick;
        this.first = onPrivacyClick;
        this.second = onTermsClick;
    }

    public TripleInvoke(boolean context, String title, String title2, Function0 onClick, int code) {
        this.mode = 2;
        this.enabled = context;
        this.first = title;
        this.second = title2;
        this.action = onClick;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        int changed;
        switch (this.mode) {
            case 0: {
                String p12 = (String) this.first;
                Function1 p3 = (Function1) this.second;
                Composer q = (Composer) p1;
                ((Integer) p2).getClass();
                // Unlike the other branches, mode 0 combines 384 with the lowest bit before
                // calling updateChangedFlags.
                changed = RecomposeScopeImplKt.updateChangedFlags(384 | 1);
                MediaUtils.ReferralCodeField(this.enabled, p12, this.action, p3, q, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                Function0 p12 = (Function0) this.first;
                Function0 p2a = (Function0) this.second;
                Composer q = (Composer) p1;
                ((Integer) p2).getClass();
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                // TermsAgreementRow receives action, then second, then first, so the stored
                // onTermsClick comes before onPrivacyClick in the call.
                LegalKt.TermsAgreementRow(this.enabled, this.action, p2a, p12, q, changed);
                return Unit.INSTANCE;
            }
            default: {
                String p12 = (String) this.first;
                String p2a = (String) this.second;
                Composer q = (Composer) p1;
                ((Integer) p2).getClass();
                changed = RecomposeScopeImplKt.updateChangedFlags(1);
                OnDeviceComposables.routeOption(this.enabled, p12, p2a, this.action, q, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
