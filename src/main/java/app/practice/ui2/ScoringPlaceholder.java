package app.practice.ui2;

import androidx.compose.foundation.lazy.LazyListState;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.practice2.PracticeScreenKt;

/**
 * Resume state for PracticeScreenKt.scrollToItem. The scrollState and index fields survive a
 * suspension.
 */
public final class ScoringPlaceholder extends ContinuationImpl {
    public LazyListState scrollState;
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
        return PracticeScreenKt.scrollToItem(null, 0, this);
    }
}
