/*
 * Suspension state for LocalScoringFlowMapper.emit. On resumption, invokeSuspend stores the result
 * and sets label's sign bit to flag the call as a resumption. It then re-enters emit with a null
 * value and this continuation.
 */
package app.report;

import com.dalvario.syrovio.scoring.local.LocalScoringFlowMapper;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ScoreContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final LocalScoringFlowMapper owner;

    public ScoreContinuation(LocalScoringFlowMapper owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
