/*
 * Starts a coroutine on the captured scope each time it is invoked, picking one of two
 * FetchBundleContinuation and ScoringCallbacks pairings by mode. It returns Unit right away and
 * never waits for the job.
 */
package app.practice.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import androidx.compose.material3.SheetState;

/**
 * Launches a suspend action on scope and attaches a ScoringCallbacks to the launched job.
 */
public final class CloudFallbackAction implements Function0 {
    public final int mode;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final SheetState client;
    public final PracticeViewModel state;

    public CloudFallbackAction(kotlinx.coroutines.CoroutineScope coroutineScope, SheetState hostState, PracticeViewModel practiceViewModel, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.client = hostState;
        this.state = practiceViewModel;
    }

    @Override
    public final Object invoke() {
        // Mode 0 pairs FetchBundleContinuation argument 1 with ScoringCallbacks kind 0. Every
        // other mode pairs argument 0 with kind 6, and both use the same client and view model.
        switch (this.mode) {
            default:
                // invokeOnCompletion fires once the job ends, whether it finished, failed or was
                // cancelled.
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchBundleContinuation(this.client, 0)).invokeOnCompletion((kotlin.jvm.functions.Function1) new ScoringCallbacks(6, this.state));
                return Unit.INSTANCE;
            case 0:
                kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchBundleContinuation(this.client, 1)).invokeOnCompletion((kotlin.jvm.functions.Function1) new ScoringCallbacks(0, this.state));
                return Unit.INSTANCE;
        }
    }
}
