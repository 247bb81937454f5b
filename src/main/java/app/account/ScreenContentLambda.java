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
import content.ComposableContent;
import controls.ControlOptions;
import app.ui.DispatchingAction;
import effects.StateAction;
import app.ui2.AlignmentFactory;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.ui.state.StateUpdateLambda;
import app.util.AppHelpers;
import kotlin.Unit;
import app.library.TranscribeViewModel;
import ui.compose.ComposeUtilsKt;
import measure.LayoutPolicy;
import node.ComposeCompositionKey;
import node.ComposeLayoutKeys;
import runtime.ComposeState;
import androidx.compose.runtime.Composer;
import runtime.ComposerMarkers;
import runtime.EmptyMarker;
import androidx.compose.runtime.RecomposeScopeImplKt;
import runtime.RuntimeState;
import state.StateHolder;
import ui.Alignments;
import androidx.compose.ui.Modifier;
import ui.ModifierFactory;
import app.practice2.SearchScreenKt;
import widgets.StreakSheetKt;

/**
 * Each variant casts first to fourth to its own types. Every constructor must therefore put its
 * arguments into exactly the slots its variant reads, or invoke throws ClassCastException.
 */
public final class ScreenContentLambda implements Function2 {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Stores onChange in third, onAction in fourth and extra in second. This is the layout that
     * variants 2 and 6 read.
     */
    public ScreenContentLambda(Object subject, Function1 onChange, Function0 onAction, Object extra, int changed, int variant) {
        this.variant = variant;
        this.first = subject;
        this.third = onChange;
        this.fourth = onAction;
        this.second = extra;
    }

    public ScreenContentLambda(Modifier modifier2, RuntimeState runtimeState, ComposableContent content, StateHolder stateHolder) {
        this.variant = 3;
        this.first = modifier2;
        this.second = runtimeState;
        this.third = content;
        this.fourth = stateHolder;
    }

    /**
     * The parameter order differs from the slot order: onAction goes to fourth and onChange to
     * third, matching what variant 5 casts.
     */
    public ScreenContentLambda(String str, Function0 onAction, Function1 onChange, ControlOptions controlOptions, int changed) {
        this.variant = 5;
        this.first = str;
        this.fourth = onAction;
        this.third = onChange;
        this.second = controlOptions;
    }

    /**
     * Unlike variant 0, the second callback goes in second and the view model in third, as the
     * variant 1 branch expects.
     */
    public ScreenContentLambda(String str, Function0 onAction, Function0 onSecondAction, VerificationViewModel verifyViewModel, int changed) {
        this.variant = 1;
        this.first = str;
        this.fourth = onAction;
        this.second = onSecondAction;
        this.third = verifyViewModel;
    }

    public ScreenContentLambda(UserProfile userProfile, BillingSummary billingSummary, Function1 onChange, Function0 onAction, int changed) {
        this.variant = 0;
        this.first = userProfile;
        this.second = billingSummary;
        this.third = onChange;
        this.fourth = onAction;
    }

    /**
     * Stores other in third and onAction in fourth. This is the layout that variant 4 and the
     * default branch read.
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
            case 3: {
                Modifier modifier2 = (Modifier) this.first;
                RuntimeState runtimeState = (RuntimeState) this.second;
                ComposableContent content = (ComposableContent) this.third;
                StateHolder stateHolder = (StateHolder) this.fourth;
                Composer composerImpl = (Composer) composer;
                int intValue = (Integer) changed;
                // The body runs only when the composer says it must. It receives bit 0 of changed
                // and whether the low two bits differ from 2. Example: changed 2 gives (0, false),
                // and changed 3 gives (1, false). When skipped, the previous output is kept.
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    Object handler = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerMarkers.EMPTY;
                    // The handler is created on the first pass only, detected by the EMPTY marker.
                    // Later recompositions reuse the remembered instance.
                    if (handler == empty) {
                        handler = new StateUpdateLambda(runtimeState, 9);
                        composerImpl.updateRememberedValue(handler);
                    }
                    Modifier withHandler = ComposeUtilsKt.withHandler(modifier2, (Function1) handler);
                    LayoutPolicy policy = AlignmentFactory.boxPolicy(Alignments.DEFAULT, true);
                    // compoundKeyHash is a long, and Long.hashCode folds it into the int stored on
                    // the node.
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeState composeState = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifiers = ModifierFactory.materialize(composerImpl, withHandler);
                    ComposeCompositionKey factory = ComposeLayoutKeys.CONSTRUCTOR;
                    // emits the layout node that hosts the content
                    composerImpl.startReusableNode();
                    // A node is created only while inserting. On recomposition the existing node
                    // is reused and only its properties are set again.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    // These setters, the content and the state holder must stay between
                    // startReusableNode and end(true), which closes this node.
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_MEASURE_POLICY, composerImpl, policy);
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_LOCALS, composerImpl, composeState);
                    Integer hashValue = keyHash;
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_KEY_HASH, composerImpl, hashValue);
                    RecomposeHelpers.reconcile(composerImpl, ComposeLayoutKeys.RECONCILE);
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_MODIFIER, composerImpl, modifiers);
                    content.invoke(composerImpl, 0);
                    // Remembered values are read back in call order. Adding another remembered
                    // read before this one would shift which value each slot returns.
                    Object action = composerImpl.rememberedValue();
                    if (action == empty) {
                        action = new StateAction(runtimeState, 13);
                        composerImpl.updateRememberedValue(action);
                    }
                    stateHolder.render((Function0) action, composerImpl, 6);
                    composerImpl.end(true);
                } else {
                    composerImpl.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
            case 4:
                AppHelpers.TranscribeItem((MediaItem) this.first, (Function2) this.second, (Function0) this.fourth, (TranscribeViewModel) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(385));
                break;
            case 5:
                ButtonViewsKt.ActionRow((String) this.first, (Function0) this.fourth, (Function1) this.third, (ControlOptions) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            case 6:
                SearchScreenKt.SearchField((String) this.first, (Function1) this.third, (Function0) this.fourth, (Modifier) this.second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
            default:
                StreakSheetKt.StreakSheet((StreakSummary) this.first, (DailyChallenge) this.second, (Function0) this.fourth, (Function0) this.third, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(1));
                break;
        }
        return Unit.INSTANCE;
    }
}
