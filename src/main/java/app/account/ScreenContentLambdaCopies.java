/*
 * Composes one box-shaped layout node for variant 3 of a ScreenContentLambda, reading its
 * modifier, runtime state, content and state holder from the lambda's four fields. The runtime
 * state feeds two remembered callbacks: one attached to the node's modifier, and one handed to the
 * state holder after the content. Between starting the reusable node and ending it, the node's
 * measure policy, locals, key hash and modifier are set before the content is emitted inside it.
 */
package app.account;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.ui.state.StateUpdateLambda;
import app.ui2.AlignmentFactory;
import content.ComposableContent;
import effects.StateAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import measure.LayoutPolicy;
import node.ComposeCompositionKey;
import node.ComposeLayoutKeys;
import runtime.ComposeState;
import runtime.ComposerMarkers;
import runtime.EmptyMarker;
import runtime.RuntimeState;
import state.StateHolder;
import ui.Alignments;
import ui.ModifierFactory;
import ui.compose.ComposeUtilsKt;

/**
 * Variant 3 of {@link ScreenContentLambda}, kept out of the build: a library Box (foundation
 * internals reached through readable aliases: RuntimeState, ComposableContent, StateHolder,
 * ComposeLayoutKeys, RecomposeHelpers) whose state types no public API matches. Nothing constructs
 * ScreenContentLambda.
 */
final class ScreenContentLambdaCopies {
    /**
     * Returns Unit for every variant, but only variant 3 composes anything; any other value falls
     * through untouched.
     */
    static Object boxCase(ScreenContentLambda lambda, Object composer, Object changed) {
        switch (lambda.variant) {
            case 3: {
                Modifier modifier2 = (Modifier) lambda.first;
                RuntimeState runtimeState = (RuntimeState) lambda.second;
                ComposableContent content = (ComposableContent) lambda.third;
                StateHolder stateHolder = (StateHolder) lambda.fourth;
                Composer composerImpl = (Composer) composer;
                int intValue = (Integer) changed;
                if (composerImpl.shouldExecute(intValue & 1, (intValue & 3) != 2)) {
                    // Remembered slots are read by position, so this read and the later one for
                    // the action must stay in this order. The handler is built only when the slot
                    // holds EMPTY, so later compositions reuse the first one.
                    Object handler = composerImpl.rememberedValue();
                    EmptyMarker empty = ComposerMarkers.EMPTY;
                    if (handler == empty) {
                        handler = new StateUpdateLambda(runtimeState, 9);
                        composerImpl.updateRememberedValue(handler);
                    }
                    Modifier withHandler = ComposeUtilsKt.withHandler(modifier2, (Function1) handler);
                    LayoutPolicy policy = AlignmentFactory.boxPolicy(Alignments.DEFAULT, true);
                    // The key hash, locals and materialized modifier are gathered here and written
                    // into the node by the setters below.
                    int keyHash = Long.hashCode(composerImpl.compoundKeyHash);
                    ComposeState composeState = composerImpl.getCurrentCompositionLocalMap();
                    Modifier modifiers = ModifierFactory.materialize(composerImpl, withHandler);
                    ComposeCompositionKey factory = ComposeLayoutKeys.CONSTRUCTOR;
                    // emits the layout node that hosts the content
                    composerImpl.startReusableNode();
                    // A first composition creates the node through the layout constructor; a
                    // recomposition reuses the node already in place.
                    if (composerImpl.inserting) {
                        composerImpl.createNode(factory);
                    } else {
                        composerImpl.useNode();
                    }
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_MEASURE_POLICY, composerImpl, policy);
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_LOCALS, composerImpl, composeState);
                    Integer hashValue = keyHash;
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_KEY_HASH, composerImpl, hashValue);
                    RecomposeHelpers.reconcile(composerImpl, ComposeLayoutKeys.RECONCILE);
                    RecomposeHelpers.set(ComposeLayoutKeys.SET_MODIFIER, composerImpl, modifiers);
                    // The content is emitted after the setters, so it composes as children of this
                    // node until end(true) closes it.
                    content.invoke(composerImpl, 0);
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
        }
        return Unit.INSTANCE;
    }
}
