/*
 * Draws one shimmering 74 dp tall, full-width placeholder block, inset by the theme's horizontal
 * padding and followed by its vertical padding, as a lazy-list item.
 */
package app.discover.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.account.ui.ShimmerBox
import app.ui.theme.Dimens

/**
 * The Int argument is the item index from the lazy-list builder; the body never reads it, so every
 * placeholder is identical.
 */
val PlaceholderItems: @Composable LazyItemScope.(Int) -> Unit = {
    ShimmerBox(
        modifier = Modifier
            .padding(horizontal = Dimens.horizontal)
            .padding(bottom = Dimens.vertical)
            .fillMaxWidth()
            .height(74.dp),
    )
}
