package app.practice.ui2;

import ce.Function0;
import od.Unit;
import z0.k4_2;

/**
 * Launches a suspend action on scope and attaches a PracticeCompletionHandler to the launched job.
 */
public final class CloudFallbackAction implements Function0 {
    public final int mode;
    public final me.y_2 scope;
    public final k4_2 client;
    public final PracticeViewModel state;

    public CloudFallbackAction(me.y_2 coroutineScope, k4_2 hostState, PracticeViewModel practiceViewModel, int i) {
        this.mode = i;
        this.scope = coroutineScope;
        this.client = hostState;
        this.state = practiceViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            default:
                // Modes other than 0 pair lambda variant 0 with handler variant 6.
                me.a0_2.v(this.scope, null, null, new SuspendActionLambda(this.client, null, 0), 3).n(new PracticeCompletionHandler(this.state, 6));
                return Unit.INSTANCE;
            case 0:
                // Mode 0 pairs lambda variant 1 with handler variant 0. The handler is attached
                // only after launch returns.
                me.a0_2.v(this.scope, null, null, new SuspendActionLambda(this.client, null, 1), 3).n(new PracticeCompletionHandler(this.state, 0));
                return Unit.INSTANCE;
        }
    }
}
