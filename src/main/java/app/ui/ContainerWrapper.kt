/*
 * Picks a Box modifier from an integer slot kind and returns a composable lambda that puts the
 * given content inside that box. The when is evaluated once, when wrappedContent is called, so the
 * returned lambda keeps that modifier for as long as it is held. Kinds 1 and 2 pad the bottom and
 * align to the column's start edge. Kinds 3 and 4 set a minimum width, and every other kind uses
 * an unmodified box.
 */
package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.unit.dp

// Wraps content in a box whose modifier depends on the kind of slot.
internal fun ColumnScope.wrappedContent(kind: Int, content: @Composable () -> Unit): @Composable () -> Unit =
    when (kind) {
        0 -> {
            {
                // propagateMinConstraints passes the box's minimum size on to the content, so the
                // content fills the space a parent measures for the "Container" id.
                Box(Modifier.layoutId("Container"), propagateMinConstraints = true) {
                    content()
                }
            }
        }
        1 -> {
            {
                Box(Modifier.padding(PaddingValues(bottom = 16.dp)).align(Alignment.Start)) {
                    content()
                }
            }
        }
        2 -> {
            {
                // weight(1f, fill = false) lets this slot take up to the column's leftover height
                // but stay at its content's height when that is smaller.
                Box(Modifier.weight(1f, fill = false).padding(PaddingValues(bottom = 24.dp)).align(Alignment.Start)) {
                    content()
                }
            }
        }
        3 -> {
            {
                Box(Modifier.defaultMinSize(minWidth = 280.dp)) {
                    content()
                }
            }
        }
        4 -> {
            {
                // Same as kind 3 but with a wider floor; a content narrower than 560dp is widened
                // to it.
                Box(Modifier.defaultMinSize(minWidth = 560.dp)) {
                    content()
                }
            }
        }
        5 -> {
            {
                Box(Modifier) {
                    content()
                }
            }
        }
        6 -> {
            {
                // Kinds 5 and 6 and the else branch build the same plain box, so they behave the
                // same.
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
