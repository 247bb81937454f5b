/*
 * Declares one static composition local, backend, whose default value comes from the factory
 * object built in the static block; providing a new value recomposes all content under the
 * provider.
 */
package session;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class BackendHolder {
    public static final ProvidableCompositionLocal backend;

    static {
        b1.m_2 defaultFactory = new b1.m_2(6);
        backend = CompositionLocalKt.staticCompositionLocalOf(defaultFactory);
    }
}
