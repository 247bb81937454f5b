/*
 * Resumes a suspended LocalScoringFlowMapper.emit call: it records the resumed value, sets the
 * sign bit of label and calls emit again with null and itself.
 */
package app.practice.ui2;

import com.dalvario.syrovio.scoring.local.LocalScoringFlowMapper;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendingScoreContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final LocalScoringFlowMapper scorer;

    public SuspendingScoreContinuation(LocalScoringFlowMapper localScoringFlowMapper, Continuation continuation) {
        super(continuation);
        this.scorer = localScoringFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing Integer.MIN_VALUE leaves the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.scorer.emit(null, this);
    }
}
