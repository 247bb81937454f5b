/*
 * JNA callback that receives the callback data and a u8 result struct.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteU8 extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultU8.UniffiByValue result);
}
