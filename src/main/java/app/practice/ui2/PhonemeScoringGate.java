/*
 * Works out whether phoneme scoring is locked, as a suspend function of a billing summary and a
 * user profile, and returns the answer without suspending. An explicit allowPhonemeScoring flag
 * from the summary's tier features decides first. The profile tier decides only when the summary,
 * its features or that flag is null.
 */
package app.practice.ui2;

import com.dalvario.syrovio.data.model.BillingSummary;
import com.dalvario.syrovio.data.model.TierFeatures;
import com.dalvario.syrovio.data.model.UserProfile;
import com.dalvario.syrovio.data.model.UserTier;

public final class PhonemeScoringGate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
    public BillingSummary summary;
    public UserProfile profile;

    @Override
    public final Object invoke(final Object summary, final Object profile, final Object continuation) {
        final BillingSummary summary2 = (BillingSummary) summary;
        final UserProfile profile2 = (UserProfile) profile;
        final kotlin.coroutines.Continuation continuation2 = (kotlin.coroutines.Continuation) continuation;
        // A new gate holds each pair of inputs, so separate calls don't share summary or profile.
        final PhonemeScoringGate gate = new PhonemeScoringGate(3, continuation2);
        gate.summary = summary2;
        gate.profile = profile2;
        return gate.invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        boolean locked;
        final Object coroutineSingletons = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        kotlin.ResultKt.throwOnFailure(o);
        final BillingSummary summary = this.summary;
        final UserProfile profile = this.profile;
        Label_0077: {
            if (summary != null) {
                final TierFeatures tierFeatures = summary.getTierFeatures();
                if (tierFeatures != null) {
                    final Boolean allowPhonemeScoring = tierFeatures.getAllowPhonemeScoring();
                    if (allowPhonemeScoring != null) {
                        locked = !allowPhonemeScoring;
                        // The break skips the tier fallback, so an explicit flag wins even for a
                        // FREE profile: allowPhonemeScoring true gives locked false.
                        break Label_0077;
                    }
                }
            }
            // A null profile compares null with FREE, giving false, so scoring is unlocked when
            // neither source says otherwise.
            locked = ((profile != null) ? profile.getTier() : null) == UserTier.FREE;
        }
        return locked;
    }

    public PhonemeScoringGate(int arity, kotlin.coroutines.Continuation p1) {
        super(arity, p1);
    }
}
