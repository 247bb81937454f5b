package paywall;

import ce.Function0;
import ce.Function2;
import com.dalvario.syrovio.data.model.UserTier;
import d1.MutableState;
import d1.f_2;
import d1.j0_2;
import d1.m_2;
import d1.w2;
import lambdas.StateAction;
import od.Unit;
import app.ui.screen.ToggleRef;

/**
 * Draws CancellationSection with resume and dismiss callbacks. resuming is read from state on each
 * call rather than captured.
 */
public final class ResumeLambda implements Function2 {
    public final boolean loading;
    public final UserTier tier;
    public final String message;
    public final ReportController owner;
    public final w2 state;
    public final MutableState remembered;

    public ResumeLambda(boolean loading, UserTier tier, String message, ReportController owner, w2 state, MutableState remembered) {
        this.loading = loading;
        this.tier = tier;
        this.message = message;
        this.owner = owner;
        this.state = state;
        this.remembered = remembered;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        j0_2 composer = (j0_2) composerObj;
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.A()) {
            composer.R();
        } else {
            // Reading state here, not in the constructor, ties the flag to the latest
            // ManageBillingState on every call.
            boolean resuming = ((ManageBillingState) this.state.getValue()).resuming;
            String displayName = this.tier.getDisplayName();
            composer.W(1888910856);
            boolean ownerChanged = composer.h(this.owner);
            Object rememberedResume = composer.L();
            f_2 empty = m_2.a;
            // The ToggleRef to ReportController.resume is rebuilt when composer.h is true for
            // owner or when L() returns m_2.a. A new owner therefore gets its own reference.
            if (ownerChanged || rememberedResume == empty) {
                ToggleRef ref = new ToggleRef(0, this.owner, ReportController.class, "resume", "resume()V", 0, 8);
                composer.h0(ref);
                rememberedResume = ref;
            }
            ie.e_2 resumeFunction = (ie.e_2) rememberedResume;
            composer.p(false);
            Function0 onResume = (Function0) resumeFunction;
            composer.W(1888912973);
            Object rememberedDismiss = composer.L();
            // The dismiss action is built once and never compared. A different remembered state
            // passed in later does not replace it.
            if (rememberedDismiss == empty) {
                rememberedDismiss = new StateAction(this.remembered, 19);
                composer.h0(rememberedDismiss);
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            composer.p(false);
            // 196608 is 0x30000, so its low bit is clear, unlike the 196609 used in ActionLambda.
            BillingManageKt.CancellationSection(this.loading, resuming, displayName, this.message, onResume, onDismiss, composer, 196608);
        }
        return Unit.INSTANCE;
    }
}
