/*
 * Starts a background job from a click. Each invoke sets loadingState to true and launches a
 * PriceLoadCoroutine on the captured scope, handing it the repository, the six strings and both
 * MutableStates. This action never writes false to loadingState itself.
 */
package paywall;

import androidx.compose.runtime.MutableState;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

import java.util.List;

public final class CancelActionLambda implements Function0 {
    public final CoroutineScope scope;
    public final MutableState loadingState;
    public final PaywallViewModel repository;
    public final String planId;
    public final String userId;
    public final String tierName;
    public final String currency;
    public final String token;
    public final String reason;
    public final MutableState confirmState;

    public CancelActionLambda(CoroutineScope scope, MutableState loadingState, PaywallViewModel repository, String planId, String userId,
                              String tierName, String currency, String token, String reason, MutableState confirmState) {
        this.scope = scope;
        this.loadingState = loadingState;
        this.repository = repository;
        this.planId = planId;
        this.userId = userId;
        this.tierName = tierName;
        this.currency = currency;
        this.token = token;
        this.reason = reason;
        this.confirmState = confirmState;
    }

    @Override
    public final Object invoke() {
        List list = PaywallKt.paidTiers;
        Boolean trueVal = Boolean.TRUE;
        // Loading is set before launch is called, so anything the coroutine does with loadingState
        // comes after this write.
        loadingState.setValue(trueVal);
        PriceLoadCoroutine coroutine = new PriceLoadCoroutine(repository, planId, userId, tierName, currency, token, reason,
                confirmState, loadingState);
        // EmptyCoroutineContext adds nothing, so the coroutine runs with the scope's own context.
        // DEFAULT start schedules it at once, and launch returns without waiting. Each invoke
        // starts a separate coroutine, so repeated clicks launch several jobs.
        BuildersKt.launch(this.scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, coroutine);
        return Unit.INSTANCE;
    }
}
