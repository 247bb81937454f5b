/*
 * Draws the cancellation section of the billing screen. It reads the resuming flag from the
 * ManageBillingState held in state and the tier's display name. It also remembers two actions on
 * the composer, one that calls owner.resume and one that sets the dialog state to true. All of
 * these go to CancellationSection together with loading and message. When the low two bits of the
 * changed value equal 2 and the composer is skipping, the whole body is skipped.
 */
package paywall;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import com.dalvario.syrovio.data.model.UserTier;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import kotlin.Unit;

public final class ResumeLambda implements Function2 {
    public final boolean loading;
    public final UserTier tier;
    public final String message;
    public final ManageBillingViewModel owner;
    /**
     * state must hold a ManageBillingState. Its value is read during composition, so a new value
     * draws the section again.
     */
    public final State state;
    /**
     * This class only ever writes true to this state.
     */
    public final MutableState remembered;

    public ResumeLambda(boolean loading, UserTier tier, String message, ManageBillingViewModel owner, State state, MutableState remembered) {
        this.loading = loading;
        this.tier = tier;
        this.message = message;
        this.owner = owner;
        this.state = state;
        this.remembered = remembered;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        if ((((Number) changedObj).intValue() & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            boolean resuming = ((ManageBillingState) this.state.getValue()).getResuming();
            String displayName = this.tier.getDisplayName();
            composer.startReplaceGroup(1888910856);
            boolean ownerChanged = composer.changedInstance(this.owner);
            Object rememberedResume = composer.rememberedValue();
            Object empty = Composer.Companion.getEmpty();
            // The reference to owner.resume is rebuilt when composer.changedInstance is true for
            // owner or when rememberedValue() returns the empty marker. A new owner therefore gets its own reference.
            if (ownerChanged || rememberedResume == empty) {
                ManageBillingViewModel owner = this.owner;
                Function0<Unit> ref = () -> {
                    owner.resume();
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(ref);
                rememberedResume = ref;
            }
            Function0 resumeFunction = (Function0) rememberedResume;
            composer.endReplaceGroup();
            Function0 onResume = (Function0) resumeFunction;
            composer.startReplaceGroup(1888912973);
            Object rememberedDismiss = composer.rememberedValue();
            // This action is built only when nothing is remembered yet, with no changedInstance
            // check. It therefore keeps writing to the MutableState captured on first composition.
            if (rememberedDismiss == empty) {
                MutableState dialogOpen = this.remembered;
                // Opens the cancel dialog.
                rememberedDismiss = (Function0<Unit>) () -> {
                    dialogOpen.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                };
                composer.updateRememberedValue(rememberedDismiss);
            }
            Function0 onDismiss = (Function0) rememberedDismiss;
            composer.endReplaceGroup();
            // The changed mask is a fixed constant rather than one derived from changedObj.
            BillingManageKt.CancellationSection(this.loading, resuming, displayName, this.message, onResume, onDismiss, composer, 196608);
        }
        return Unit.INSTANCE;
    }
}
