/*
 * Dispatches on the receiver's kind, casting its first and second fields to the types that branch
 * expects and returning the branch's value, which is Unit for the branches that only act. Kind 0
 * unregisters a listener object's callbacks from an AccessibilityManager, kinds 7 and 8 store
 * second into a field of first, kind 11 applies a list of builder mutators and caches the result,
 * and kind 9 constructs a LazySaveableStateHolder. A first or second of the wrong type throws
 * ClassCastException, and a kind with no branch returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import android.os.Build
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.lazy.layout.LazySaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.ui.text.AnnotatedString

/**
 * Library branches of [DispatchingAction], kept out of the build: kind 0 disposes material3's
 * accessibility Listener (a private class), 11 runs foundation's TextLinkScope annotators (private),
 * 9 builds foundation's LazySaveableStateHolder (a private class), 7 and 8 set
 * activity-compose's back-handler callbacks and 4, 14 and 15 are runtime and foundation
 * text internals, all under compiler-made or unidentified class names. No app code builds these kinds.
 */
internal fun DispatchingAction.libraryCase(): Any? {
        return when (kind) {
        0 -> {
            var removed = first as AccessibilityStateListener
            val manager = second as AccessibilityManager
            manager.removeAccessibilityStateChangeListener(removed)
            // The touch-exploration callback is removed only when the listener holds one; a null
            // field skips that call.
            removed.touchExplorationListener
                ?.let { listener ->
                    manager.removeTouchExplorationStateChangeListener(listener)
                }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { // 33
                // The services-state listener API exists only from API 33, so below that level
                // this removal is skipped even when the field is set.
                removed.servicesStateListener
                    ?.let { layoutChangeListener ->
                        AccessibilityApi33.removeServicesStateListener(
                            manager, ListenerCasts.toServicesStateListener(layoutChangeListener)
                        )
                    }
            }
            Unit
        }

        4 -> {
            val viewModel = first as p8.m_2
            val fn = second as d1.x1_2
            if ((viewModel.o as n1.a_2).get() == 0) {
                fn()
            }
            Unit
        }

        7 -> {
            var storage = first as e.g_2
            storage.c = second as () -> Unit
            Unit
        }

        8 -> {
            var storage = first as e.j_2
            storage.d = second as Function2<*, *, *>
            Unit
        }

        11 -> {
            val acc = first as i0.b2_2?
            var inserter = second as AnnotatedString
            // A null acc returns second unchanged.
            if (acc != null) {
                val mutators = acc.c
                val updated = when {
                    // With no mutators the stored b is reused without building; otherwise each
                    // mutator runs in list order on one builder seeded with b, and the builder's b
                    // becomes the new value.
                    mutators.isEmpty() -> acc.b
                    else -> {
                        val current = acc.b
                        val builder = i0.a1_2(current)
                        for (i in 0 until mutators.size) {
                            (mutators[i])(builder)
                        }
                        builder.b
                    }
                }
                acc.b = updated
                // The new value is written back to acc.b even when it is null, but a null never
                // replaces the incoming string.
                if (updated != null) {
                    inserter = updated
                }
            }
            inserter
        }

        14 -> {
            val bounds = (first as p0.d_2).E((second as () -> Any?)() as r2.w_2)
            q3.j_2(i9.i0_2.R(bounds))
        }

        15 -> {
            val builder = first as l0.d_2
            val callback = second as l0.g_2
            builder.d(callback)
            Unit
        }

        9 -> {
            var left = first as SaveableStateRegistry
            var element: SaveableStateHolder = second as SaveableStateHolder
            // The empty map gives the holder no previously restored values.
            LazySaveableStateHolder(left, emptyMap(), element)
        }

        else -> Unit
    }
}
