package app.library

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import app.ui.theme.Dimens
import androidx.compose.foundation.lazy.LazyItemScope
import app.account.ui.ShimmerBox
import androidx.compose.ui.Modifier

/** Placeholder skeleton row shown while media items are loading. */
val ShimmerListItem: @Composable LazyItemScope.(Int) -> Unit = {
	ShimmerBox(
		modifier = Modifier
			.padding(horizontal = Dimens.screenPadding, vertical = Dimens.itemSpacing / 2)
			.fillMaxWidth()
			.height(74.dp),
	)
}
