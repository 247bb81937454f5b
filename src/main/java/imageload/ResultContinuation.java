/*
 * Resumption state for HttpUriFetcher.load. invokeSuspend records the result and sets label's sign
 * bit, then calls load again with a null first argument and itself.
 */
package imageload;

import coil.fetch.HttpUriFetcher;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResultContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final HttpUriFetcher owner;

   public ResultContinuation(HttpUriFetcher owner, ContinuationImpl continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.load(null, this);
   }
}
