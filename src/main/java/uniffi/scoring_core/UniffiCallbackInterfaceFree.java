/*
 * JNA callback that native code calls with one handle and that returns nothing.
 */
package uniffi.scoring_core;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceFree extends Callback {
    void callback(long handle);
}
