package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId

// Wraps content in a box whose modifier depends on the kind of slot.
internal fun ColumnScope.wrappedContent(kind: Int, content: @Composable () -> Unit): @Composable () -> Unit =
    when (kind) {
        // Same "Container" id and min-constraint passing as outlinedContainer, but without the
        // cutout drawing.
        0 -> {
            {
                Box(Modifier.layoutId("Container"), propagateMinConstraints = true) {
                    content()
                }
            }
        }
        1 -> {
            {
                Box(Modifier.padding(z0.g_2.f).align(Alignment.Start)) {
                    content()
                }
            }
        }
        2 -> {
            {
                // fill = false lets this slot shrink to its content while capping it at the
                // column's remaining height. Weight needs ColumnScope, hence the receiver.
                Box(Modifier.weight(1f, fill = false).padding(z0.g_2.g).align(Alignment.Start)) {
                    content()
                }
            }
        }
        3 -> {
            {
                Box(b0.j2_2.b(Modifier, c1.m_2.i_2, 0f, 2)) {
                    content()
                }
            }
        }
        4 -> {
            {
                Box(b0.j2_2.b(Modifier, c1.m_2.k, 0f, 2)) {
                    content()
                }
            }
        }
        // Kinds 5, 6 and any unlisted value get a plain box.
        5 -> {
            {
                Box(Modifier) {
                    content()
                }
            }
        }
        6 -> {
            {
                Box(Modifier) {
                    content()
                }
            }
        }
        else -> {
            {
                Box(Modifier) {
                    content()
                }
            }
        }
    }
