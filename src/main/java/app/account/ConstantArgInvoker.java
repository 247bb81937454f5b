/*
 * Binds a one-argument consumer to a fixed constant chosen by variant, so a zero-argument handler
 * can deliver a tier, an account route, a search intent, a boolean or a record mode. invoke calls
 * the consumer exactly once and always returns Unit, discarding the consumer's own result.
 * Function1 is untyped here, so the consumer must accept whatever type its variant sends; nothing
 * in this class catches a mismatch.
 */
package app.account;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import app.practice.ui2.RecordMode;
import app.billing.Tier;
import app.navigation.SearchFacet;
import app.navigation.SearchIntent;

public final class ConstantArgInvoker implements Function0 {
    /**
     * Values 0 to 15 each pick their own constant. Every other value, including 16 and any
     * negative, falls through to RECORDING.
     */
    public final int variant;
    public final Function1 consumer;

    public ConstantArgInvoker(int variant, Function1 consumer) {
        this.variant = variant;
        this.consumer = consumer;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                this.consumer.invoke(Tier.SILVER);
                break;
            case 1:
                // Variant 1 is the one branch that sends null, so its consumer must accept a null
                // argument.
                this.consumer.invoke(null);
                break;
            // Variants 2 through 10 each send a single shared route object, so the consumer can
            // compare routes by identity.
            case 2:
                this.consumer.invoke(AccountRoute.EditProfile.INSTANCE);
                break;
            case 3:
                this.consumer.invoke(AccountRoute.Plan.INSTANCE);
                break;
            case 4:
                this.consumer.invoke(AccountRoute.Preferences.INSTANCE);
                break;
            case 5:
                this.consumer.invoke(AccountRoute.Privacy.INSTANCE);
                break;
            case 6:
                this.consumer.invoke(AccountRoute.Feedback.INSTANCE);
                break;
            case 7:
                this.consumer.invoke(AccountRoute.Reminder.INSTANCE);
                break;
            case 8:
                this.consumer.invoke(AccountRoute.OnDeviceModels.INSTANCE);
                break;
            case 9:
                this.consumer.invoke(AccountRoute.Invite.INSTANCE);
                break;
            case 10:
                this.consumer.invoke(AccountRoute.About.INSTANCE);
                break;
            case 11:
                // A search intent built here carries only a facet; its other two constructor
                // arguments are null.
                this.consumer.invoke(new SearchIntent(SearchFacet.LEVEL, null, null));
                break;
            case 12:
                this.consumer.invoke(new SearchIntent(SearchFacet.CATEGORY, null, null));
                break;
            case 13:
                // Variant 13 sends false and variant 14 sends true, so one boolean consumer can
                // back a pair of handlers.
                this.consumer.invoke(Boolean.FALSE);
                break;
            case 14:
                this.consumer.invoke(Boolean.TRUE);
                break;
            case 15:
                this.consumer.invoke(RecordMode.ORIGINAL);
                break;
            // Covers variant 16 and any unlisted value.
            default:
                this.consumer.invoke(RecordMode.RECORDING);
                break;
        }
        return Unit.INSTANCE;
    }
}
