/*
 * Holds up to four captured arguments for one of eight screen-level composables and draws the
 * chosen one when Compose invokes it. Several constructors fill the same four fields in different
 * orders and fix the variant, so what each field holds depends on the variant, and invoke casts
 * them back by position. For example, variant 0 keeps a Function1 in third, while variant 1 keeps
 * a view model there. Every drawing branch passes a constant mask to updateChangedFlags. invoke
 * always returns Unit.
 */
package app.account;

import com.dalvario.syrovio.data.model.BillingSummary;
import com.dalvario.syrovio.data.model.DailyChallenge;
import com.dalvario.syrovio.data.model.MediaItem;
import com.dalvario.syrovio.data.model.StreakSummary;
import com.dalvario.syrovio.data.model.UserProfile;

import app.auth.VerificationViewModel;
import app.screens.AuthScreensKt;
import app.ui4.AuthViewModel;
import common.ButtonViewsKt;
import app.ui.compose.SyroVioComposablesKt;
import app.practice.ui2.PracticeMode;
import app.ui.DispatchingAction;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.util.AppHelpers;
import kotlin.Unit;
import app.library.TranscribeViewModel;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import app.practice2.SearchScreenKt;
import app.practice2.StreakUiKt;

public final class ScreenContentLambda implements Function2 {
    /**
     * Must match the constructor that filled the fields, because each branch casts the fields for
     * its own composable.
     */
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor for a caller-chosen variant. third is typed Function1, so it suits only
     * variants whose branch casts third to a Function1, which are 0, 2, 5 and 6.
     */
    public ScreenContentLambda(Object subject, Function1 onChange, Function0 onAction, Object extra, int changed, int variant) {
        this.variant = variant;
        this.first = subject;
        this.third = onChange;
        this.fourth = onAction;
        this.second = extra;
    }

    /**
     * Fixes variant 3 and stores the four values in declaration order.
     */
    public ScreenContentLambda(Modifier modifier2, Object runtimeState, Object content, Object stateHolder) {
        this.variant = 3;
        this.first = modifier2;
        this.second = runtimeState;
        this.third = content;
        this.fourth = stateHolder;
    }

    /**
     * Fixes variant 5. The action goes to fourth and the callback to third, matching the order
     * ActionRow reads them.
     */
    public ScreenContentLambda(String str, Function0 onAction, Function1 onChange, PracticeMode controlOptions, int changed) {
        this.variant = 5;
        this.first = str;
        this.fourth = onAction;
        this.third = onChange;
        this.second = controlOptions;
    }

    /**
     * Fixes variant 1. second holds the second action and third the verification view model, which
     * VerifiedGate reads in the order first, fourth, second, third.
     */
    public ScreenContentLambda(String str, Function0 onAction, Function0 onSecondAction, VerificationViewModel verifyViewModel, int changed) {
        this.variant = 1;
        this.first = str;
        this.fourth = onAction;
        this.second = onSecondAction;
        this.third = verifyViewModel;
    }

    /**
     * Fixes variant 0 and stores the values in declaration order: profile, billing summary, change
     * callback, then action.
     */
    public ScreenContentLambda(UserProfile userProfile, BillingSummary billingSummary, Function1 onChange, Function0 onAction, int changed) {
        this.variant = 0;
        this.first = userProfile;
        this.second = billingSummary;
        this.third = onChange;
        this.fourth = onAction;
    }

    /**
     * Generic constructor whose third slot is untyped. Variants 4 and 7 need it, because variant 4
     * stores a view model there and variant 7 stores a Function0.
     */
    public ScreenContentLambda(Object subject, Object extra, Function0 onAction, Object other, int changed, int variant) {
        this.variant = variant;
        this.first = subject;
        this.second = extra;
        this.fourth = onAction;
        this.third = other;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Each cast assumes the layout of the constructor that built the instance. A variant
        // paired with the wrong field layout throws ClassCastException during composition.
        switch (this.variant) {
            case 0:
                SyroVioComposablesKt.AccountPlanSection((UserProfile) this.first, (BillingSummary) this.second, (Function1) this.third, (Function0) this.fourth, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 1:
                AuthScreensKt.VerifiedGate((String) this.first, (Function0) this.fourth, (Function0) this.second, (VerificationViewModel) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 2:
                AuthScreensKt.InviteRoute((DispatchingAction) this.first, (Function1) this.third, (Function0) this.fourth, (AuthViewModel) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Variant 3 (a library Box) is in ScreenContentLambdaCopies.java.
            case 3:
                break;
            case 4:
                // Here second holds a two-argument composable lambda and third a transcribe view
                // model.
                AppHelpers.MediaItemSheet((MediaItem) this.first, (Function2) this.second, (Function0) this.fourth, (TranscribeViewModel) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            case 5:
                ButtonViewsKt.ActionRow((String) this.first, (Function0) this.fourth, (Function1) this.third, (PracticeMode) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                SearchScreenKt.SearchField((String) this.first, (Function1) this.third, (Function0) this.fourth, (Modifier) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            // Covers variant 7 and any unlisted value. Both fourth and third hold Function0
            // actions and are passed in that order, so swapping them at construction swaps the two
            // sheet callbacks.
            default:
                StreakUiKt.StreakBottomSheet((StreakSummary) this.first, (DailyChallenge) this.second, (Function0) this.fourth, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
