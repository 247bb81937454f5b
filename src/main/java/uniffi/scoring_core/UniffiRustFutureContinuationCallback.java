/*
 * JNA callback that receives a poll's data value and a byte poll result.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiRustFutureContinuationCallback extends Callback {
    void callback(long data, byte pollResult);
}
