/*
 * Holds the resume state for a suspending call to EventCollector.emit.
 */
package app.mediadetail;

import app.ui.EventCollector;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
  public Object result;
  public final EventCollector collector;
  public int label;

  public SuspendStateMachine(EventCollector collector, Continuation continuation) {
    super(continuation);
    this.collector = collector;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Sets the sign bit of label before re-entering emit with this continuation, marking the call
    // as a resumption.
    this.label |= Integer.MIN_VALUE;
    return this.collector.emit(null, this);
  }
}
