/*
 * JNA callback that receives the callback data and an i32 result struct.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteI32 extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultI32.UniffiByValue result);
}
