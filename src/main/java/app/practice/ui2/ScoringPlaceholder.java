package app.practice.ui2;

import d0.z_2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.practice2.ListScrolling;

/**
 * Resume state for ListScrolling.scrollToItem. The scrollState and index fields survive a
 * suspension.
 */
public final class ScoringPlaceholder extends ContinuationImpl {
    public z_2 scrollState;
    public int index;
    public Object result;
    public int label;

    public ScoringPlaceholder(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // the sign bit marks the call as resumed
        this.label |= 0x80000000;
        // Re-enters scrollToItem with this object as its continuation.
        return ListScrolling.scrollToItem(null, 0, this);
    }
}
