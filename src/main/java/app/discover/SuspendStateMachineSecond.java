/*
 * Holds the resume state of DiscoverViewModel.executeLoad: invokeSuspend stores the result, sets
 * the top bit of flags and re-enters executeLoad with null, false, null and itself.
 */
package app.discover;

import kotlinx.coroutines.flow.MutableStateFlow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachineSecond extends ContinuationImpl {
  public int flags;
  public MutableStateFlow state;
  public Object result;
  public final DiscoverViewModel host;

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    // Integer.MIN_VALUE has only bit 31 set, so the OR leaves the lower bits of flags unchanged.
    this.flags |= Integer.MIN_VALUE;
    return this.host.executeLoad(null, false, null, this);
  }

  public SuspendStateMachineSecond(DiscoverViewModel discoverViewModel, Continuation continuation) {
    super(continuation);
    this.host = discoverViewModel;
  }
}
