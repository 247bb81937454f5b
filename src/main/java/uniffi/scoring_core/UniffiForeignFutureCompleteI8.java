/*
 * JNA callback that receives the callback data and an i8 result struct.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteI8 extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultI8.UniffiByValue result);
}
