/*
 * Holds the resume state of DiscoverViewModel.refresh: on resumption it stores the result, sets
 * the top bit of flags and calls refresh again with itself as continuation.
 */
package app.discover;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
  public int flags;
  public DiscoverViewModel state;
  public Object result;
  public final DiscoverViewModel host;

  public SuspendStateMachine(DiscoverViewModel host, ContinuationImpl completion) {
    super(completion);
    this.host = host;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    flags |= Integer.MIN_VALUE;
    return host.refresh(false, this);
  }
}
