/*
 * JNA callback that receives the callback data and a void result struct.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteVoid extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultVoid.UniffiByValue result);
}
