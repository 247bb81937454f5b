/*
 * Resumption state for HttpUriFetcher.fetch. It carries a result, a label and slots for a fetcher,
 * a CloseableSnapshot and a saved object, none of which are touched here. invokeSuspend records
 * the result, sets label's sign bit and re-enters fetch with itself.
 */
package imageload;

import app.cache.disk.CloseableSnapshot;

import coil.fetch.HttpUriFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateContinuation extends ContinuationImpl {
   public HttpUriFetcher fetcher;
   public CloseableSnapshot snapshot;
   public Object saved;
   public Object result;
   public int label;
   public final HttpUriFetcher owner;

   public StateContinuation(HttpUriFetcher owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetch(this);
   }
}
