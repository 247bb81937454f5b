/*
 * JNA callback that receives the callback data and a u32 result struct.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteU32 extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultU32.UniffiByValue result);
}
