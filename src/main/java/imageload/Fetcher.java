/*
 * A fetch operation that takes the caller's continuation and returns its result as an Object.
 */
package imageload;

import kotlin.coroutines.Continuation;

public interface Fetcher {
   Object fetch(Continuation continuation);
}
