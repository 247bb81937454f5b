/*
 * Supplies SavedStateHandle state to a SavedStateRegistry: b() pulls restored state once into c,
 * and saveState merges c with each handle's live state into one Bundle. The flag b blocks repeat
 * restores until the next save clears it.
 */
package androidx.lifecycle

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.savedstate.SavedStateRegistry

class v0(
    savedStateRegistry: SavedStateRegistry,
    owner: ViewModelStoreOwner,
) : SavedStateRegistry.SavedStateProvider {
    @JvmField var b = false
    @JvmField var c: Bundle? = null
    @JvmField val a: SavedStateRegistry = savedStateRegistry
    @JvmField val d: Lazy<Any?> = lazy(u0_2(0, owner))

    override fun saveState(): Bundle {
        val bundle = bundleOf()
        val state = c
        if (state != null) {
            bundle.putAll(state)
        }
        for (entry in (d.value as SavedStateHandlesVM).handles.entries) {
            val key = entry.key as String
            val savedState = (entry.value as SavedStateHandle).savedStateProvider().saveState()
            // Empty handle states are skipped, so a handle with nothing saved adds no key.
            if (!savedState.isEmpty()) {
                bundle.putBundle(key, savedState)
            }
        }
        // Clearing b lets the next b() call merge restored registry state again.
        b = false
        return bundle
    }

    fun b() {
        if (!b) {
            val restored = a.consumeRestoredStateForKey("androidx.lifecycle.internal.SavedStateHandlesProvider")
            val bundle = bundleOf()
            val state = c
            if (state != null) {
                bundle.putAll(state)
            }
            // Restored entries are added after c, so on duplicate keys the registry's values win.
            if (restored != null) {
                bundle.putAll(restored)
            }
            c = bundle
            b = true
            // forces the lazy handles holder to be created
            d.value
        }
    }
}
